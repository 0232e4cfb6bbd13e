/*
 * Turns the Pangle callbacks for one native show binding into notifications on the holder's owning
 * loader. A click reports clicked and then finish. The first onAdShowed after binding reports
 * shown and then dismiss, guarded by the holder's shown flag. Later showed callbacks are only
 * logged, and dismissal is ignored.
 */
package ads.pangle;

import logging.AdLogger;
import ad.platform.AdListener2;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

public final class NativeInteractionListener implements PAGNativeAdInteractionListener {
   public final NativeAdHolder holder;

   @Override
   public final void onAdClicked() {
      AdLogger.log(new StringBuilder("[Pangle] [原生] 点击，adId："), this.holder.adId, "third");
      // Clicks are forwarded every time, not only the first.
      AdListener2 clickListener = this.holder.owner;
      if (clickListener != null) {
         clickListener.notifyClicked();
      }

      AdListener2 finishListener = this.holder.owner;
      if (finishListener != null) {
         finishListener.notifyFinish();
      }
   }

   @Override
   public final void onAdDismissed() {
   }

   @Override
   public final void onAdShowed() {
      AdLogger.log(new StringBuilder("[Pangle] [原生] show成功，adId："), this.holder.adId, "third");
      // 只在首次展示时上报
      if (this.holder.shown) {
         // The flag is cleared before notifying, so a repeated callback can't report the
         // impression twice.
         this.holder.shown = false;
         AdListener2 listener = this.holder.owner;
         if (listener != null) {
            listener.notifyShown();
            this.holder.owner.notifyDismiss();
         }
      }
   }

   public NativeInteractionListener(NativeAdHolder holder) {
      this.holder = holder;
   }
}
