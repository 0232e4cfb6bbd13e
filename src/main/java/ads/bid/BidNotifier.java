/*
 * Reports to a bid source whether its ad won or lost, and why.
 */
package ads.bid;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public interface BidNotifier {
    void notifyWin(OptAdInfoInner ad, OptAdInfoInner winAd);
    void notifyLoss(OptAdInfoInner ad, OptAdInfoInner winAd, LossReason reason);
}
