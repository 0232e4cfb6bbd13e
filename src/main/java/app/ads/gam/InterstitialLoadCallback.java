/*
 * Handles the result of one interstitial load: a failure goes to the adapter with code -1001, the
 * SDK code and the error text, and a success stores the ad on the adapter and attaches its
 * listeners.
 */
package app.ads.gam;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;



public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdapter owner;
    public final String adId;

    public InterstitialLoadCallback(InterstitialAdapter interstitialAdapter, String adId) {
        owner = interstitialAdapter;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        AdLog.d("third", new StringBuilder("[GAM] [插页] 加载失败，adId：").append(adId).append(" code：").append(error.getCode()).append(" message：").append(error.toString()).toString());
        owner.notifyLoadFailed(-1001, error.getCode(), error.toString());
    }

    @Override
    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
        super.onAdLoaded(ad);
        AdLogger.log(new StringBuilder("[GAM] [插页] 加载成功，adId："), adId, "third");
        // The ad is stored and wired before notifyLoaded, so a show started from that notification
        // finds the ad and has its events relayed.
        owner.ad = ad;
        ad.setOnPaidEventListener(new FunctionInvoker(this, ad, 3));
        ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
        owner.notifyLoaded();
    }
}
