/*
 * Sends auction results for one banner to the Pangle SDK through its win and loss calls. The price
 * sent is the current ad info's real eCPM, or 0.0 when that info is null.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.bid.BidNotifier;
import ads.bid.LossReason;

public final class PangleBannerBidNotifier implements BidNotifier {
    public final PAGBannerAd bannerAd;

    @Override
    public final void notifyWin(OptAdInfoInner bidWinInfo, OptAdInfoInner curInfo) {
        if (curInfo != null) {
            this.bannerAd.win(curInfo.getRealEcpm());
        } else {
            this.bannerAd.win(0.0);
        }
    }

    @Override
    public final void notifyLoss(OptAdInfoInner loseInfo, OptAdInfoInner curInfo, LossReason reason) {
        // BID_WIN_NOT_SHOW sends "2", and AD_LOAD_FAIL or TIMEOUT sends "1". Any other reason,
        // null included, sends "102". The platform name comes from curInfo's platform id, or is an
        // empty string without it.
        String loseCode;
        if (reason == LossReason.BID_WIN_NOT_SHOW) {
            loseCode = "2";
        } else if (reason == LossReason.AD_LOAD_FAIL || reason == LossReason.TIMEOUT) {
            loseCode = "1";
        } else {
            loseCode = "102";
        }
        if (curInfo != null) {
            this.bannerAd.loss(curInfo.getRealEcpm(), loseCode, com.jalvator.ads.optAdApi.bean.OptAdPlatform.getPlatFormName(curInfo.getPlatformId()));
        } else {
            this.bannerAd.loss(0.0d, loseCode, "");
        }
    }

    public PangleBannerBidNotifier(PAGBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
