/*
 * Runnable that builds and loads a fresh banner view for a BannerAdapter, replacing and destroying
 * any view it held before. It picks a fixed medium rectangle for size code 1002 and otherwise an
 * anchored adaptive banner as wide as the screen. It then attaches the listener and paid-event
 * callback and reports any exception thrown while starting the load as a load failure.
 */
package app.ads.gam;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import app.AppContext;

import app.callbacks2.VipBillingCallback;

public final class BannerLoadTask implements Runnable {
    public final BannerAdapter owner;
    /**
     * Despite the name, this is the banner size code from BannerAdapter.onPlatformEvent.
     */
    public final int platformId;
    public final String adId;

    public BannerLoadTask(BannerAdapter bannerAdapter, int platformId, String adId) {
        this.owner = bannerAdapter;
        this.platformId = platformId;
        this.adId = adId;
    }

    @Override
    public void run() {
        BannerAdapter adapter = this.owner;
        int platformId = this.platformId;
        String adId = this.adId;
        // Reset so that an impression of the new view is held until show places it.
        adapter.shown = false;
        AppContext appContext = AppContext.getInstance();
        Context context = appContext.getContext();
        AdManagerAdView bannerView = new AdManagerAdView(context);
        // The instanceof test also skips a null view, so the first load destroys nothing.
        if (adapter.bannerView instanceof AdManagerAdView)
            adapter.bannerView.destroy();
        adapter.bannerView = bannerView;
        adapter.adSize = platformId;
        AdSize adSize;
        if (platformId == 1002)
            adSize = AdSize.MEDIUM_RECTANGLE;
        else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (windowManager != null)
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            else
                displayMetrics = context.getResources().getDisplayMetrics();

            // Width in dp is pixels divided by density, truncated; for example, 1080 px at density
            // 2.75 gives 392.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
        }

        bannerView.setAdSize(adSize);
        bannerView.setAdUnitId(adId);
        bannerView.setAdListener(new BannerListener(adapter, adId));
        bannerView.setOnPaidEventListener(new VipBillingCallback(adapter, bannerView));
        try {
            AdLog.d("third", "[GAM] [Banner] 开始加载，adId：" + adId);
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
            bannerView.loadAd(request);
        } catch (Throwable e) {
            // Failure reporting is wrapped again, so an exception while logging or notifying is
            // swallowed instead of escaping run.
            try {
                AdLog.d("third", "[GAM] [Banner] 加载失败，adId：" + adId + " code：-2006 message：" + ThrowableLogHelper.exception(e));
                adapter.notifyLoadFailed(-2006, 0, "load banner exception, platformId = " + 4 + "error : " + ThrowableLogHelper.exception(e));
            } catch (Throwable ignored) { }
        }
    }
}
