// Stand-in for Bigo Ads (sg.bigo.ads, not served here): every stand-in load ends in onError (no fill).
package sg.bigo.ads.api;

public interface AdLoadListener<T extends Ad> {
    void onError(AdError error);

    void onAdLoaded(T ad);
}
