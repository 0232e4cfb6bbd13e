/*
 * Forwards auction outcomes decided by the mediation layer to the Bigo bid object of one BannerAd.
 * notifyLoss maps a LossReason to a numeric loss code, while notifyWin passes no code. Both send
 * the competing price and platform name taken from innerInfo, or 0.0 and an empty name when
 * innerInfo is null; outAdInfo is not read.
 */
package app.ads.bigo;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.bid.BidNotifier;
import ads.bid.LossReason;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;
import sg.bigo.ads.api.BannerAd;

public final class BigoBannerBidNotifier implements BidNotifier {
    public final BannerAd bannerAd;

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
            this.bannerAd.getBid().notifyLoss(innerInfo.getRealEcpm(), OptAdPlatform.getPlatFormName(innerInfo.getPlatformId()), lossCode);
        } else {
            this.bannerAd.getBid().notifyLoss(0.0d, "", lossCode);
        }
    }

    @Override // bid.BidResultListener
    public final void notifyWin(OptAdInfoInner outAdInfo, OptAdInfoInner innerInfo) {
        if (innerInfo != null) {
            this.bannerAd.getBid().notifyWin(innerInfo.getRealEcpm(), OptAdPlatform.getPlatFormName(innerInfo.getPlatformId()));
        } else {
            this.bannerAd.getBid().notifyWin(0.0d, "");
        }
    }

    public BigoBannerBidNotifier(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
