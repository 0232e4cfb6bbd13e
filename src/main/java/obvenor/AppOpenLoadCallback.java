/*
 * Receives the result of one app-open load for a given ad unit id. On success it stores the ad in
 * the adapter, attaches a paid-event listener and an AppOpenContentCallback, then calls
 * notifyLoaded. On failure it reports load failure -1001 with the SDK's code and error text.
 */
package obvenor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;

import logging.AdLogger;
import app.news.list.RefreshAdListener;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final AppOpenAdapter adapter;
   public final String adId;

   public AppOpenLoadCallback(AppOpenAdapter cb, String adId) {
      this.adapter = cb;
      this.adId = adId;
   }

   @Override
   public final void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
      super.onAdFailedToLoad(loadAdError);
      AdLog.d("third", new StringBuilder("[A4G] [开屏] 加载失败，adId：").append(this.adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
      this.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg,  onAdFailedToLoad errorMsg = " + loadAdError.toString());
   }

   @Override
   public final void onAdLoaded(@NonNull AppOpenAd ad) {
      super.onAdLoaded(ad);
      AdLogger.log(new StringBuilder("[A4G] [开屏] 加载成功，adId："), this.adId, "third");
      // The ad and its listeners are set before notifyLoaded, so a show triggered by that
      // notification finds the ad with its events already wired.
      this.adapter.ad = ad;
      this.adapter.ad.setOnPaidEventListener(new RefreshAdListener(this, 3));
      this.adapter.ad.setFullScreenContentCallback(new AppOpenContentCallback(this));
      this.adapter.notifyLoaded();
   }
}
