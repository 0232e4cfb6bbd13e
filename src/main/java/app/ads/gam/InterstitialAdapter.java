/*
 * Adapter for one interstitial. load records the ad unit id and schedules a load task, the load
 * callback stores the loaded ad in the ad field, and show presents it in the given activity.
 * destroy only drops the reference, so show returns false until another load succeeds.
 */
package app.ads.gam;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;

import ads.bid.AdEvent;

import tasks.AdLoadTaskRunnable;

import executor.TaskExecutor;

import logging.AdLogger;


public final class InterstitialAdapter extends AdInterstitialBase {
    /**
     * Class simple name, used by InterstitialContentCallback as the prefix of show-failure
     * messages.
     */
    public final String tag = InterstitialAdapter.class.getSimpleName();
    public AdManagerInterstitialAd ad;
    public String adId = "";

    public InterstitialAdapter(AdAdapterContext context) {
        super(context, 1);
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[GAM] [插页] 开始调用show，adId："), this.adId, "third");
        if (this.ad == null) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            AdLogger.log(new StringBuilder("[GAM] [插页] 开始show，adId："), this.adId, "third");
            this.ad.show(activity);
            return true;
        }
    }

    @Override
    public void loadAd(String adId, AdEvent adListener) {
    }

    @Override
    public void load(String adId, Map<String, Object> args) {
        this.adId = adId;
        TaskExecutor.instance().execute(new AdLoadTaskRunnable(this, adId, 6));
    }

    @Override
    public void destroy() {
        if (this.ad != null) {
            this.ad = null;
        }
    }
}
