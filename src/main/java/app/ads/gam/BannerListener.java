/*
 * Forwards the SDK events of one banner view to its BannerAdapter and tags each log line with the
 * ad unit id; opening the ad counts as a click.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;


public final class BannerListener extends AdListener {
    public final BannerAdapter owner;
    public final String adId;

    public BannerListener(BannerAdapter owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdClosed() {
        AdLogger.log(new StringBuilder("[GAM] [Banner] 关闭，adId："), this.adId, "third");
        this.owner.notifyClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLog.d("third", new StringBuilder("[GAM] [Banner] 加载失败，adId：").append(this.adId).append(" code：").append(error.getCode()).append(" message：").append(error.toString()).toString());
        // Load failures use the fixed code -1001 together with the SDK's code.
        this.owner.notifyLoadFailed(-1001, error.getCode(), new StringBuilder("AdMob no msg, BannerAd Load Fail, errorMsg = ").append(error.toString()).toString());
    }

    @Override
    public void onAdImpression() {
        // If show has not yet put the view in a container, the impression is parked in
        // impressionPending and BannerAdapter.show reports it; otherwise it is reported at once.
        if (this.owner.shown) {
            AdLogger.log(new StringBuilder("[GAM] [Banner] show成功，adId："), this.adId, "third");
            this.owner.notifyShown();
        } else {
            this.owner.impressionPending = true;
        }
    }

    @Override
    public void onAdLoaded() {
        AdLogger.log(new StringBuilder("[GAM] [Banner] 加载成功，adId："), this.adId, "third");
        this.owner.notifyLoaded();
    }

    /**
     * onAdOpened is the only click signal this listener passes on.
     */
    @Override
    public void onAdOpened() {
        AdLogger.log(new StringBuilder("[GAM] [Banner] 点击，adId："), this.adId, "third");
        this.owner.notifyClicked();
    }
}
