/*
 * Passes auction results back to the bid attached to a Bigo native ad; BigoNativeAdapter creates
 * one for each loaded ad and hands it to the auction inside an AdEvent. notifyWin sends the
 * winner's real eCPM and platform name, and notifyLoss sends the same plus a reason code. Both
 * fall back to 0 and an empty name when no winner record is given.
 */
package app.ads.bigo;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import ads.bid.BidNotifier;
import ads.bid.LossReason;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;
import sg.bigo.ads.api.NativeAd;

public final class NativeBidNotifier implements BidNotifier {
    public final NativeAd ad;

    public NativeBidNotifier(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final void notifyWin(OptAdInfoInner myBid, OptAdInfoInner winner) {
        if (winner != null) {
            ad.getBid().notifyWin(winner.getRealEcpm(), OptAdPlatform.getPlatFormName(winner.getPlatformId()));
        } else {
            ad.getBid().notifyWin(0, "");
        }
    }

    @Override
    public final void notifyLoss(OptAdInfoInner myBid, OptAdInfoInner winner, LossReason reason) {
        // 将落选原因映射为上报码
        int code = 102;
        // A reason of BID_WIN_NOT_SHOW maps to 2, AD_LOAD_FAIL or TIMEOUT maps to 1, and every
        // other value, including null, stays at 102.
        if (reason == LossReason.BID_WIN_NOT_SHOW) {
            code = 2;
        } else if (reason == LossReason.AD_LOAD_FAIL || reason == LossReason.TIMEOUT) {
            code = 1;
        }
        if (winner != null) {
            ad.getBid().notifyLoss(winner.getRealEcpm(), OptAdPlatform.getPlatFormName(winner.getPlatformId()), code);
        } else {
            ad.getBid().notifyLoss(0, "", code);
        }
    }
}
