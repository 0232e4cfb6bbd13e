/*
 * Adapter for rewarded ads. load stores the ad id and queues an AdRewardTaskRunnable.
 * RewardedLoadCallback later puts the loaded RewardedAd into rewardedAd, and show presents it.
 * RewardedFullScreenCallback clears the field once the ad is displayed, so each loaded ad can be
 * shown once.
 */
package app.ads.gam;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Map;

import ad.platform.AdInterstitialBase;
import ad.platform.AdAdapterContext;
import ads.bid.AdEvent;
import app.news.list.RefreshAdListener;
import tasks.AdRewardTaskRunnable;
import executor.TaskExecutor;
import logging.AdLogger;

public final class GamRewardedAd extends AdInterstitialBase {

    public String adId;

    public final String tag = GamRewardedAd.class.getSimpleName();

    public RewardedAd rewardedAd;

    public GamRewardedAd(AdAdapterContext callback) {
        super(callback, 2);
        this.adId = "";
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLogger.log((new StringBuilder("[GAM] [激励] 开始调用show，adId：")), this.adId, "third");
        // show returns false when nothing is loaded, when the ad was already shown, or when no
        // activity is given.
        if (this.rewardedAd == null || activity == null) {
            return false;
        }
        AdLogger.log((new StringBuilder("[GAM] [激励] 开始show，adId：")), this.adId, "third");
        this.rewardedAd.show(activity, new RefreshAdListener(this, 4));
        return true;
    }

    @Override
    public final void destroy() {
        // destroy only drops the reference, and later show calls return false.
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }


    @Override
    public final void load(String adId, Map<String, Object> map) {
        this.adId = adId;
        TaskExecutor.getInstance().execute(new AdRewardTaskRunnable(this, adId, 2));
    }

    @Override
    public final void loadAd(String str, AdEvent adEvent) {
    }
}
