// Stand-in for Bigo Ads (sg.bigo.ads, not served here).
package sg.bigo.ads.api;

public interface RewardVideoAd extends Ad {
    void show();
}
