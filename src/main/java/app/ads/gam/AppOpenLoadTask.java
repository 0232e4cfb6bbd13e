/*
 * Runnable that starts one app-open load with a default AdRequest and the application context, and
 * routes the result to a new AppOpenLoadCallback for the owning adapter.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import app.AppContext;

public final class AppOpenLoadTask implements Runnable {
    public final AppOpenAdapter owner;
    public final String adId;
    /**
     * Holds the orientation value computed by AppOpenAdapter.onPlatformEvent, not the platform id
     * itself.
     */
    public final int platformId;

    public AppOpenLoadTask(AppOpenAdapter adapter, String adId, int platformId) {
        owner = adapter;
        this.adId = adId;
        this.platformId = platformId;
    }

    @Override
    public void run() {
        String adId = this.adId;
        AdLog.d("third", "[GAM] [开屏] 开始加载，adId：" + adId);
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(AppContext.getInstance().getContext(), adId, request, this.platformId, new AppOpenLoadCallback(this.owner, adId));
    }
}
