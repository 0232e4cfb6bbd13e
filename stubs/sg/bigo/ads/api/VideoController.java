// Stand-in for Bigo Ads (sg.bigo.ads, not served here).
package sg.bigo.ads.api;

public interface VideoController {
    void mute(boolean mute);

    boolean isMuted();
}
