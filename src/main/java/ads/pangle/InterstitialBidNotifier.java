/*
 * Reports the result of a bid auction back to a loaded Pangle interstitial ad. A win sends the
 * winner's real eCPM. A loss sends the winning price, a mapped reason code and the winning
 * platform's name. When no winner info is given, a price of 0.0 and an empty platform name are
 * sent instead.
 */
package ads.pangle;

import ads.bid.BidNotifier;
import ads.bid.LossReason;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class InterstitialBidNotifier implements BidNotifier {
   public final PAGInterstitialAd interstitialAd;

   @Override
   public final void notifyWin(OptAdInfoInner oldInfoInner, OptAdInfoInner winnerInfoInner) {
      // oldInfoInner is never read; only the winner's price is sent to the SDK.
      if (winnerInfoInner != null) {
         this.interstitialAd.win(winnerInfoInner.getRealEcpm());
      } else {
         this.interstitialAd.win(0.0);
      }
   }

   @Override
   public final void notifyLoss(OptAdInfoInner oldInfoInner, OptAdInfoInner winnerInfoInner, LossReason lossReason) {
      LossReason reason = lossReason;
      // 上报给Pangle的竞价失败原因码
      String reasonCode;
      // BID_WIN_NOT_SHOW maps to "2", AD_LOAD_FAIL or TIMEOUT to "1", and any other reason to
      // "102", a null reason included.
      if (lossReason == LossReason.BID_WIN_NOT_SHOW) {
         reasonCode = "2";
      } else if (reason == LossReason.AD_LOAD_FAIL || reason == LossReason.TIMEOUT) {
         reasonCode = "1";
      } else {
         reasonCode = "102";
      }

      if (winnerInfoInner != null) {
         this.interstitialAd.loss(winnerInfoInner.getRealEcpm(), reasonCode, com.jalvator.ads.optAdApi.bean.OptAdPlatform.getPlatFormName(winnerInfoInner.getPlatformId()));
      } else {
         this.interstitialAd.loss(0.0, reasonCode, "");
      }
   }

   public InterstitialBidNotifier(PAGInterstitialAd interstitialAd) {
      this.interstitialAd = interstitialAd;
   }
}
