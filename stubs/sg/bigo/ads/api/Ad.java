// Stand-in for Bigo Ads (sg.bigo.ads, not served here): a loaded ad; the stand-in loaders never hand one over.
package sg.bigo.ads.api;

public interface Ad {
    AdBid getBid();

    void setAdInteractionListener(AdInteractionListener listener);

    boolean isExpired();

    void destroy();
}
