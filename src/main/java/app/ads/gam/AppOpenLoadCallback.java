/*
 * Handles the result of one app-open load for its adapter: a failure is passed on with code -1001
 * and the SDK code, and a success stores the ad and wires its event listeners.
 */
package app.ads.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;

import logging.AdLogger;



public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdapter owner;
    public final String adId;

    public AppOpenLoadCallback(AppOpenAdapter owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        AdLog.d("third", new StringBuilder("[GAM] [开屏] 加载失败，adId：").append(this.adId).append(" code：").append(error.getCode()).append(" message：").append(error.toString()).toString());
        this.owner.notifyLoadFailed(-1001, error.getCode(), new StringBuilder("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(error.toString()).toString());
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        AdLogger.log(new StringBuilder("[GAM] [开屏] 加载成功，adId："), this.adId, "third");
        // The ad is stored and its paid-event and full-screen callbacks attached before
        // notifyLoaded, so a show started from that notification finds the ad and its events are
        // reported.
        this.owner.ad = ad;
        ad.setOnPaidEventListener(new PaidEventRelay(this, 8));
        this.owner.ad.setFullScreenContentCallback(new AppOpenContentCallback(this));
        this.owner.notifyLoaded();
    }
}
