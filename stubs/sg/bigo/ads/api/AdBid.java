// Stand-in for Bigo Ads (sg.bigo.ads, not served here): the bid of a loaded ad.
package sg.bigo.ads.api;

public interface AdBid {
    double getPrice();

    void notifyWin(double secondPrice, String secondBidder);

    void notifyLoss(double firstPrice, String firstBidder, int lossReason);
}
