/*
 * Relays the full-screen events of a loaded app-open ad to the adapter that owns it, reaching it
 * through the load callback, which also supplies the ad unit id used in each log line.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;


public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback loader;

    public AppOpenContentCallback(AppOpenLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.log(new StringBuilder("[GAM] [开屏] 点击，adId："), this.loader.adId, "third");
        this.loader.owner.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.log(new StringBuilder("[GAM] [开屏] 关闭，adId："), this.loader.adId, "third");
        this.loader.owner.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdLog.d("third", new StringBuilder("[GAM] [开屏] show失败，adId：").append(this.loader.adId).append(" code：").append(error.getCode()).append(" message：").append(error.toString()).toString());
        // Show failures are reported with the fixed code -4001 plus the SDK's own code, and a
        // message joining the adapter tag, the ad unit id and the error text, e.g. "AppOpenAdapter
        // | adId = X | ...".
        this.loader.owner.notifyShowFailed(-4001, error.getCode(), this.loader.owner.tag + " | adId = " + this.loader.adId + " | " + error.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.log(new StringBuilder("[GAM] [开屏] show成功，adId："), this.loader.adId, "third");
        this.loader.owner.notifyShown();
    }
}
