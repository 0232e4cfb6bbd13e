/*
 * Forwards the SDK events of one native ad to its GamNativeAd and uses the clicked flag so that a
 * click followed by an open is notified as one click.
 */
package app.ads.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;


public final class NativeAdListener extends AdListener {
    public boolean clicked = false;
    public final GamNativeAd owner;
    public final String adId;

    public NativeAdListener(GamNativeAd gamNativeAd, String adId) {
        owner = gamNativeAd;
        this.adId = adId;
    }

    @Override
    public void onAdClicked() {
        clicked = true;
        AdLogger.log(new StringBuilder("[GAM] [原生] 点击，adId："), adId, "third");
        owner.notifyClicked();
    }

    @Override
    public void onAdClosed() {
        clicked = false;
        AdLogger.log(new StringBuilder("[GAM] [原生] 关闭，adId："), adId, "third");
        owner.notifyClosed();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        AdLog.d("third", new StringBuilder("[GAM] [原生] 加载失败，adId：").append(adId).append(" code：").append(error.getCode()).append(" message：").append(error.toString()).toString());
        owner.notifyLoadFailed(-1001, error.getCode(), error.toString());
    }

    @Override
    public void onAdImpression() {
        // Impression and close both reset the flag, so a click before them does not suppress the
        // click for a later open.
        clicked = false;
        AdLogger.log(new StringBuilder("[GAM] [原生] show成功，adId："), adId, "third");
        owner.notifyShown();
    }

    @Override
    public void onAdOpened() {
        // An open with no click event since the last reset still counts once as a click: clicked
        // then opened gives one click notification, and opened alone also gives one.
        if (!clicked) {
            owner.notifyClicked();
        }
        clicked = false;
        owner.notifyFinish();
    }
}
