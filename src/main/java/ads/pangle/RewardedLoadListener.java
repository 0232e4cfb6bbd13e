/*
 * Handles the Pangle rewarded load result started by RewardedAdLoader.loadAd. On success the ad is
 * stored on the loader, then loading is reported finished. On error, the SDK code and message are
 * logged and passed on under the outer code -1001.
 */
package ads.pangle;

import logging.AdLogger;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

public final class RewardedLoadListener implements PAGRewardedAdLoadListener {
   public final String adId;
   public final RewardedAdLoader loader;

   @Override
   public final void onAdLoaded(PAGRewardedAd ad) {
      AdLogger.log(new StringBuilder("[Pangle] [激励] 加载成功，adId："), this.adId, "third");
      // There is no null check, so a null ad is stored and still reported as loaded.
      this.loader.rewardedAd = ad;
      this.loader.notifyLoaded();
   }

   @Override
   public final void onError(int code, String message) {
      StringBuilder builder = new StringBuilder("[Pangle] [激励] 加载失败，adId：");
      AdLogger.appendCode(builder, this.adId, " code：", code, " message：");
      AdLogger.log(builder, message, "third");
      this.loader.notifyLoadFailed(-1001, code, message);
   }

   public RewardedLoadListener(RewardedAdLoader loader, String adId) {
      this.loader = loader;
      this.adId = adId;
   }
}
