/*
 * Adapter for one app-open ad. onPlatformEvent records the ad unit id and schedules
 * AppOpenLoadTask, and the load callback stores the loaded ad in the ad field, which show then
 * presents. Later full-screen events reach this adapter's notify methods through the callbacks.
 */
package app.ads.gam;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.appopen.AppOpenAd;

import executor.TaskExecutor;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;

import ads.bid.AdEvent;

import java.util.Map;

import logging.AdLogger;


public final class AppOpenAdapter extends AdBase {
    public final String tag = AppOpenAdapter.class.getSimpleName();
    public AppOpenAd ad;
    public String adId = "";

    public AppOpenAdapter(AdAdapterContext context) {
        super(context);
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        AdLogger.log(new StringBuilder("[GAM] [开屏] 开始调用show，adId："), this.adId, "third");
        // show returns false until a load has stored an ad, and also when no activity is given.
        if (this.ad == null) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            AdLogger.log(new StringBuilder("[GAM] [开屏] 开始show，adId："), this.adId, "third");
            this.ad.show(activity);
            return true;
        }
    }

    @Override
    public void loadAd(String adId, AdEvent adListener) {
    }

    @Override
    public void onPlatformEvent(int platformId, String adId, Map<String, Object> args) {
        // Platform id 1 maps to 1 and any other id maps to 2; the result is passed as the
        // orientation argument of AppOpenAd.load.
        int orientation = platformId != 1 ? 2 : 1;
        this.adId = adId;
        TaskExecutor.instance().execute(new AppOpenLoadTask(this, adId, orientation));
    }

    @Override
    public void destroy() {
        if (this.ad != null) {
            this.ad = null;
        }
    }
}
