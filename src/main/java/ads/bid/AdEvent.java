package ads.bid;

/**
 * Bid result for one ad instance. The notifier reports the auction outcome back to the bidder.
 */
public final class AdEvent {
    /** 实时竞价的价格 */
    public double price;
    /** 货币 */
    public String currency;
    public String payload;
    public boolean shown;
    /** Set by the adapters whose network's own bidding priced the ad (Bigo). */
    public boolean bidding;
    public boolean biddingWrapper;
    /** 价格通知 */
    public BidNotifier notifier;

    public AdEvent(double price, String currency, String payload, BidNotifier notifier) {
        this.price = price;
        this.currency = currency;
        this.payload = payload;
        this.notifier = notifier;
    }
}
