/*
 * Holds one interstitial ad. load records the ad unit id and queues a DelayedLoadTask with the
 * value 5 on the shared TaskExecutor, and InterstitialLoadCallback later stores the loaded ad in
 * the ad field. show displays it only when both an ad and an Activity are present, and destroy
 * drops the reference.
 */
package obvenor;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.Map;

import ads.bid.AdEvent;
import logging.AdLogger;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import tasks.DelayedLoadTask;
import executor.TaskExecutor;

public final class InterstitialAdapter extends AdInterstitialBase {
   public AdManagerInterstitialAd ad;
   public final String tag = InterstitialAdapter.class.getSimpleName();
   public String adId = "";

   public InterstitialAdapter(AdAdapterContext context) {
      super(context, 1);
   }

   @Override
   public final void load(String adId, Map<String, Object> extras) {
      this.adId = adId;
      TaskExecutor.getInstance().execute(new DelayedLoadTask(this, adId, 5));
   }

   @Override
   public final void loadAd(String s, AdEvent adEvent) {
   }

   @Override
   public final boolean show(@Nullable Activity act) {
      AdLogger.log(new StringBuilder("[A4G] [插页] 开始调用show，adId："), this.adId, "third");
      if (this.ad != null && act != null) {
         AdLogger.log(new StringBuilder("[A4G] [插页] 开始show，adId："), this.adId, "third");
         this.ad.show(act);
         // Returning true only means show was started; the outcome arrives through
         // InterstitialContentCallback.
         return true;
      }
      return false;
   }

   @Override
   public final void destroy() {
      if (this.ad != null)
         this.ad = null;
   }
}
