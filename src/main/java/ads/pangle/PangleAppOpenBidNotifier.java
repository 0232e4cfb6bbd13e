/*
 * Reports auction results for one app-open ad back to the Pangle SDK through the ad's win and loss
 * calls. The price sent comes from the current ad info's real eCPM, or 0.0 when that info is null.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.bid.BidNotifier;
import ads.bid.LossReason;

public final class PangleAppOpenBidNotifier implements BidNotifier {
    public final PAGAppOpenAd appOpenAd;

    @Override
    public final void notifyWin(OptAdInfoInner bidWinInfo, OptAdInfoInner curInfo) {
        if (curInfo != null) {
            this.appOpenAd.win(curInfo.getRealEcpm());
        } else {
            this.appOpenAd.win(0.0);
        }
    }

    @Override
    public final void notifyLoss(OptAdInfoInner loseInfo, OptAdInfoInner curInfo, LossReason reason) {
        // BID_WIN_NOT_SHOW sends "2", and AD_LOAD_FAIL or TIMEOUT sends "1". Any other reason,
        // null included, sends "102". The third loss argument is the current platform's name, or
        // an empty string when curInfo is null.
        String loseCode;
        if (reason == LossReason.BID_WIN_NOT_SHOW) {
            loseCode = "2";
        } else if (reason == LossReason.AD_LOAD_FAIL || reason == LossReason.TIMEOUT) {
            loseCode = "1";
        } else {
            loseCode = "102";
        }
        if (curInfo != null) {
            this.appOpenAd.loss(curInfo.getRealEcpm(), loseCode, com.jalvator.ads.optAdApi.bean.OptAdPlatform.getPlatFormName(curInfo.getPlatformId()));
        } else {
            this.appOpenAd.loss(0.0d, loseCode, "");
        }
    }

    public PangleAppOpenBidNotifier(PAGAppOpenAd appOpenAd) {
        this.appOpenAd = appOpenAd;
    }
}
