/*
 * Adapts a com.facebook.ads rewarded video to the app's interstitial-style ad base. Both load
 * paths create a new RewardedVideoAd for the given id, one adding a bid payload, and attach a new
 * listener that turns SDK callbacks into the base class's notify events. show plays the loaded ad
 * and resets a click counter, which the listener uses to finish the SDK's ad activity after a
 * configured number of clicks.
 */
package app.ads.meta;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import admob.ads.ActivityUtils;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import app.AppContext;
import app.ads.bootstrap.AdConfig;
import lifecycle.ActivityStack;

import java.util.Map;

public final class RewardedMetaAd extends AdInterstitialBase {
    public RewardedVideoAd ad;
    /**
     * Position id of the latest load, used in log lines.
     */
    public String adId = "";

    /**
     * Counts clicks since the last show call; compared with the configured auto-close click count.
     */
    public int showCount = 0;

    public RewardedMetaAd(AdAdapterContext context) {
        super(context, 2);
    }

    @Override
    public final void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public final void load(String positionId, Map<String, Object> config) {
        this.adId = positionId;
        AdLog.d("third", "[Meta] [激励] 开始加载，adId：" + adId);
        Context context = AppContext.getInstance().getContext();
        ad = new RewardedVideoAd(context, positionId);
        RewardedVideoAd.RewardedVideoLoadAdConfig config2 = ad.buildLoadAdConfig()
                .withAdListener(new RewardedAdListener())
                .withFailOnCacheFailureEnabled(true)
                .build();
        ad.loadAd(config2);
    }

    @Override
    public final void loadAd(String positionId, AdEvent event) {
        this.adId = positionId;
        AdLog.d("third", "[Meta] [激励] 开始加载，adId：" + adId);
        Context context = AppContext.getInstance().getContext();
        ad = new RewardedVideoAd(context, positionId);
        RewardedVideoAd.RewardedVideoLoadAdConfig config2 = ad.buildLoadAdConfig()
                .withBid(event.payload)
                .withAdListener(new RewardedAdListener())
                .withFailOnCacheFailureEnabled(true)
                .build();
        ad.loadAd(config2);
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLog.d("third", "[Meta] [激励] 开始调用show，adId：" + adId);
        // Returns false without showing when no load has created an ad, or after destroy.
        if (ad == null) {
            return false;
        }
        showCount = 0;
        AdLog.d("third", "[Meta] [激励] 开始show，adId：" + adId);
        ad.show();
        return true;
    }

    public final class RewardedAdListener implements S2SRewardedVideoAdListener {
        @Override
        public void onError(final Ad ad, final AdError adError) {
            AdLog.d("third", "[Meta] [激励] 加载失败，adId：" + adId + " code：" + adError.getErrorCode() + " message：" + adError.getErrorMessage());
            // SDK errors are forwarded with the fixed code -1001 plus the SDK's own code and
            // message.
            notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            AdLog.d("third", "[Meta] [激励] 加载成功，adId：" + adId);
            notifyLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            AdLog.d("third", "[Meta] [激励] 点击：" + adId);
            notifyClicked();

            // After the configured number of clicks, close the Meta ad activity
            showCount++;
            // A count of zero or less turns auto-close off. With 2, the second click after show
            // finishes the top activity if its class name matches the SDK package and it is not
            // already finishing, then reports a close.
            int maxShow = AdConfig.getInstance().getAutoCloseClickCount();
            if (maxShow > 0 && showCount >= maxShow) {
                Activity activity = ActivityStack.Holder.ActivityTracker.getTopActivity();
                if (activity != null) {
                    if (ActivityUtils.matchesClassName(activity, "com.facebook.ads")) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                            notifyClosed();
                        }
                    }
                }
            }

        }

        @Override
        public void onRewardedVideoCompleted() {
            AdLog.d("third", "[Meta] [激励] 获奖，adId：" + adId);
            // Completion is reported as a reward of 1.
            notifyRewarded(1);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            AdLog.d("third", "[Meta] [激励] show成功，adId：" + adId);
            notifyShown();
            // An impression triggers both the shown and the dismiss notifications.
            notifyDismiss();
        }

        @Override
        public void onRewardedVideoClosed() {
            AdLog.d("third", "[Meta] [激励] 关闭，adId：" + adId);
            // A user close is reported here, while auto-close reports its close from onAdClicked.
            notifyClosed();
        }

        @Override
        public void onRewardServerSuccess() {
            // RewardedVideo Server Side Verification 结果
        }

        @Override
        public void onRewardServerFailed() {
            // RewardedVideo Server Side Verification 结果
        }

    }
}
