/*
 * Receives the result of one interstitial load. On success it stores the ad in the adapter,
 * attaches a PaidEventRelayAd built with the value 5 and an InterstitialContentCallback, then
 * calls notifyLoaded. On failure it reports load failure -1001 with the SDK's code and the bare
 * error text.
 */
package obvenor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
   public final InterstitialAdapter adapter;
   public final String adId;

   public InterstitialLoadCallback(InterstitialAdapter adapter, String adId) {
      this.adapter = adapter;
      this.adId = adId;
   }

   @Override
   public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      super.onAdFailedToLoad(loadAdError);
      AdLog.d("third", new StringBuilder("[A4G] [插页] 加载失败，adId：").append(this.adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
      this.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
   }

   @Override
   public final void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
      super.onAdLoaded(ad);
      AdLogger.log(new StringBuilder("[A4G] [插页] 加载成功，adId："), this.adId, "third");
      // The ad is stored before notifyLoaded, so a show triggered by that notification finds it.
      this.adapter.ad = ad;
      ad.setOnPaidEventListener(new PaidEventRelayAd(this, ad, 5));
      ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
      this.adapter.notifyLoaded();
   }
}
