/*
 * Reports the result of a bid auction back to a loaded Pangle native ad. A win sends the winner's
 * real eCPM. A loss sends the winning price, a mapped reason code and the winning platform's name.
 * When no winner info is given, a price of 0.0 and an empty platform name are sent.
 */
package ads.pangle;

import ads.bid.BidNotifier;
import ads.bid.LossReason;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class NativeBidNotifier implements BidNotifier {
   public final PAGNativeAd nativeAd;

   @Override
   public final void notifyWin(OptAdInfoInner oldInfoInner, OptAdInfoInner winnerInfoInner) {
      // oldInfoInner is never read here.
      if (winnerInfoInner != null) {
         this.nativeAd.win(winnerInfoInner.getRealEcpm());
      } else {
         this.nativeAd.win(0.0);
      }
   }

   @Override
   public final void notifyLoss(OptAdInfoInner oldInfoInner, OptAdInfoInner winnerInfoInner, LossReason lossReason) {
      LossReason reason = lossReason;
      // 上报给Pangle的竞价失败原因码
      String reasonCode;
      // BID_WIN_NOT_SHOW maps to "2", AD_LOAD_FAIL or TIMEOUT to "1", and every other reason, null
      // included, to "102".
      if (lossReason == LossReason.BID_WIN_NOT_SHOW) {
         reasonCode = "2";
      } else if (reason == LossReason.AD_LOAD_FAIL || reason == LossReason.TIMEOUT) {
         reasonCode = "1";
      } else {
         reasonCode = "102";
      }

      if (winnerInfoInner != null) {
         this.nativeAd.loss(winnerInfoInner.getRealEcpm(), reasonCode, com.jalvator.ads.optAdApi.bean.OptAdPlatform.getPlatFormName(winnerInfoInner.getPlatformId()));
      } else {
         this.nativeAd.loss(0.0, reasonCode, "");
      }
   }

   public NativeBidNotifier(PAGNativeAd nativeAd) {
      this.nativeAd = nativeAd;
   }
}
