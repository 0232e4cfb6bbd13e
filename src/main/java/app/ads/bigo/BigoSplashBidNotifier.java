/*
 * Forwards auction outcomes decided by the mediation layer to the Bigo bid object of one SplashAd.
 * notifyLoss maps a LossReason to a numeric loss code, while notifyWin passes no code. Both send
 * the competing price and platform name from innerInfo, or 0.0 and an empty name when innerInfo is
 * null; outAdInfo is not read.
 */
package app.ads.bigo;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.bid.BidNotifier;
import ads.bid.LossReason;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;
import sg.bigo.ads.api.SplashAd;

public final class BigoSplashBidNotifier implements BidNotifier {
    public final SplashAd splashAd;

    @Override // bid.BidResultListener
    public final void notifyLoss(OptAdInfoInner outAdInfo, OptAdInfoInner innerInfo, LossReason lossReason) {
        int lossCode;
        // BID_WIN_NOT_SHOW maps to 2, AD_LOAD_FAIL and TIMEOUT map to 1, and every other reason,
        // null included, maps to 102.
        if (lossReason == LossReason.BID_WIN_NOT_SHOW) {
            lossCode = 2;
        } else if (lossReason == LossReason.AD_LOAD_FAIL || lossReason == LossReason.TIMEOUT) {
            lossCode = 1;
        } else {
            lossCode = 102;
        }
        if (innerInfo != null) {
            this.splashAd.getBid().notifyLoss(innerInfo.getRealEcpm(), OptAdPlatform.getPlatFormName(innerInfo.getPlatformId()), lossCode);
        } else {
            this.splashAd.getBid().notifyLoss(0.0d, "", lossCode);
        }
    }

    @Override // bid.BidResultListener
    public final void notifyWin(OptAdInfoInner outAdInfo, OptAdInfoInner innerInfo) {
        if (innerInfo != null) {
            this.splashAd.getBid().notifyWin(innerInfo.getRealEcpm(), OptAdPlatform.getPlatFormName(innerInfo.getPlatformId()));
        } else {
            this.splashAd.getBid().notifyWin(0.0d, "");
        }
    }

    public BigoSplashBidNotifier(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
