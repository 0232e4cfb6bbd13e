/*
 * Forwards the Pangle interstitial load result for one ad unit to the adapter that started the
 * load. On error, the SDK code and message are logged and passed on under the fixed outer code
 * -1001.
 */
package ads.pangle;

import logging.AdLogger;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {
   public final String adId;
   public final PangleInterstitialAdapter loader;

   @Override
   public final void onAdLoaded(PAGInterstitialAd ad) {
      AdLogger.log(new StringBuilder("[Pangle] [插页] 加载成功，adId："), this.adId, "third");
      // The ad is stored before notifyLoaded, so anything reacting to the load already finds it on
      // the adapter.
      this.loader.interstitialAd = ad;
      this.loader.notifyLoaded();
   }

   @Override
   public final void onError(int code, String message) {
      StringBuilder builder = new StringBuilder("[Pangle] [插页] 加载失败，adId：");
      AdLogger.appendCode(builder, this.adId, " code：", code, " message：");
      AdLogger.log(builder, message, "third");
      this.loader.notifyLoadFailed(-1001, code, message);
   }

   public InterstitialLoadListener(PangleInterstitialAdapter loader, String adId) {
      this.loader = loader;
      this.adId = adId;
   }
}
