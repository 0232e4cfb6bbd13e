/*
 * Adapter for one banner. onPlatformEvent records the ad unit id and schedules BannerLoadTask,
 * which builds the view and stores it here, and show places that view in a host container. The
 * shown and impressionPending flags are shared with BannerListener, so an impression reported
 * before show is passed on only once show runs.
 */
package app.ads.gam;

import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;

import ads.bid.AdEvent;

import util.AdUtils;

import executor.TaskExecutor;

import logging.AdLogger;


public final class BannerAdapter extends AdInterstitialBase {
    public AdManagerAdView bannerView;
    public boolean shown;
    public boolean impressionPending;
    /**
     * Size code of the last load; 1002 selects a 300 by 250 dp medium rectangle, and other codes
     * an adaptive banner.
     */
    public int adSize = -1;
    public String adId = "";

    public BannerAdapter(AdAdapterContext adContext) {
        super(adContext, 0);
    }

    @Override
    public boolean show(ViewGroup host) {
        AdLogger.log(new StringBuilder("[GAM] [Banner] 开始调用show，adId："), this.adId, "third");
        this.shown = true;
        if (this.bannerView != null) {
            // Clears the host first so the banner is its only child.
            host.removeAllViews();
            if (this.adSize == 1002) {
                host.addView(this.bannerView, AdUtils.dp(300F), AdUtils.dp(250F));
            } else {
                host.addView(this.bannerView);
            }
            AdLogger.log(new StringBuilder("[GAM] [Banner] 开始show，直接回调show成功，adId："), this.adId, "third");
            // An impression that arrived while shown was false is reported now and the flag
            // cleared, so it is passed on only once.
            if (this.impressionPending) {
                this.impressionPending = false;
                this.notifyShown();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
            this.shown = false;
        }
    }

    @Override
    public void loadWithListener(String placementId, int adSize, AdEvent adEvent, Map<String, Object> extras) { }

    @Override
    public void onPlatformEvent(String placementId, int adSize, Map<String, Object> extras) {
        this.adId = placementId;
        TaskExecutor.instance().execute(new BannerLoadTask(this, adSize, placementId));
    }
}
