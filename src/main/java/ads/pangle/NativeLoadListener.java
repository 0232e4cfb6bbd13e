/*
 * Handles the Pangle native load result started by NativeAdLoader.loadAd. On success the ad is
 * stored on the loader before notifyLoaded. A success callback with a null ad counts as no fill
 * and is reported as a failure with SDK code -1. Every failure uses the outer code -1001. No bid
 * price is read here.
 */
package ads.pangle;

import logging.AdLogger;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.jalvator.ads.admanager.log.AdLog;

public final class NativeLoadListener implements PAGNativeAdLoadListener {
   public final String adId;
   public final NativeAdLoader loader;

   @Override
   public final void onAdLoaded(PAGNativeAd ad) {
      // The field is assigned even when the ad is null, which clears a previously loaded ad.
      this.loader.nativeAd = ad;
      if (ad == null) {
         this.loader.notifyLoadFailed(-1001, -1, "feedAdListener loaded success .but ad no fill ");
         AdLog.d("third", "[Pangle] [原生] 加载失败，adId：" + this.adId + " code：" + -1001 + " message：" + "feedAdListener loaded success .but ad no fill ");
      } else {
         AdLogger.log(new StringBuilder("[Pangle] [原生] 加载成功，adId："), this.adId, "third");
         this.loader.notifyLoaded();
      }
   }

   @Override
   public final void onError(int code, String message) {
      StringBuilder builder = new StringBuilder("[Pangle] [原生] 加载失败，adId：");
      AdLogger.appendCode(builder, this.adId, " code：", code, " message：");
      AdLogger.log(builder, message, "third");
      this.loader.notifyLoadFailed(-1001, code, message);
   }

   public NativeLoadListener(NativeAdLoader loader, String adId) {
      this.loader = loader;
      this.adId = adId;
   }
}
