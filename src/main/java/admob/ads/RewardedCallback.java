/*
 * Forwards full-screen events of a rewarded ad to the RewardedAdWrapper held by its
 * RewardedLoadCallback. Clicks and shows use the per-network notify variants when the wrapper's
 * adSourceId maps to a network id. Each click also advances a per-wrapper counter that can close
 * the ad screen once a configured limit is reached.
 */
package admob.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;
import config.ClickLimitConfig;
import lifecycle.ActivityStack;

public final class RewardedCallback extends FullScreenContentCallback {
    public final RewardedLoadCallback parent;

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.logAppend(new StringBuilder("[Admob] [激励] 点击："), this.parent.wrapper.adId, "third");
        final int networkId = AdmobUtils.getNetworkId(this.parent.wrapper.adSourceId);
        if (networkId > -1) {
            this.parent.wrapper.notifyClickedFromNetwork(networkId);
        }
        else {
            this.parent.wrapper.notifyClicked();
        }
        RewardedAdWrapper wrapper = this.parent.wrapper;
        // adSourceIndex serves as the click count here. With a limit of 3, for example, the third
        // click finishes the ad activity.
        wrapper.adSourceIndex++;
        int maxClicks = ClickLimitConfig.getInstance().getMaxClicks();
        // A limit of zero or below disables closing.
        if (maxClicks > 0) {
            RewardedAdWrapper wrapper2 = this.parent.wrapper;
            // 点击次数达到上限后关闭广告页
            if (wrapper2.adSourceIndex >= maxClicks) {
                Activity activity = ActivityStack.Holder.INSTANCE.getTopActivity();
                // Only an unfinished top activity that ActivityChecker matches against the SDK ad
                // activity class name is finished, so other screens are left alone.
                if (activity != null && ActivityChecker.isActivity(activity, "com.google.android.gms.ads.AdActivity") && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.logAppend(new StringBuilder("[Admob] [激励] 关闭："), this.parent.wrapper.adId, "third");
        this.parent.wrapper.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        AdLog.d("third", "[Admob] [激励] show失败，adId：" + this.parent.wrapper.adId + " code：" + adError.getCode() + " message：" + adError.toString());
        // Reports code -4001 together with the SDK code and a message made of the wrapper tag, the
        // ad id and the error text.
        this.parent.wrapper.notifyShowFailed(-4001, adError.getCode(), this.parent.wrapper.tag + " | adId = " + this.parent.wrapper.adId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The wrapper's rewardedAd reference is dropped as soon as the content shows.
        this.parent.wrapper.rewardedAd = null;
        AdLogger.logAppend(new StringBuilder("[Admob] [激励] show成功："), this.parent.wrapper.adId, "third");
        final int networkId = AdmobUtils.getNetworkId(this.parent.wrapper.adSourceId);
        if (networkId > -1) {
            this.parent.wrapper.notifyShownFromNetwork(networkId);
        }
        else {
            this.parent.wrapper.notifyShown();
        }
    }

    public RewardedCallback(final RewardedLoadCallback parent) {
        this.parent = parent;
    }
}
