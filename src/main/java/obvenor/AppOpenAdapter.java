/*
 * Holds one app-open ad for the platform layer. onPlatformEvent records the ad unit id and queues
 * an AppOpenLoadTask on the shared TaskExecutor. AppOpenLoadCallback later stores the loaded ad in
 * the ad field. show displays that ad only once it is stored and an Activity is given, and destroy
 * drops the reference.
 */
package obvenor;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Map;

import ads.bid.AdEvent;
import logging.AdLogger;
import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import executor.TaskExecutor;

public final class AppOpenAdapter extends AdBase {
   public String adId = "";
   /**
    * Written by AppOpenLoadCallback when the load succeeds; it is null until then and again after
    * destroy.
    */
   public AppOpenAd ad;
   public final String tag = AppOpenAdapter.class.getSimpleName();

   public AppOpenAdapter(AdAdapterContext context) {
      super(context);
   }

   @Override
   public final void onPlatformEvent(int orientationType, String id, Map<String, Object> extras) {
      String adId = id;
      this.adId = adId;
      // Every value other than 1 is passed on as orientation 2
      TaskExecutor.getInstance().execute(new AppOpenLoadTask(this, adId, orientationType == 1 ? 1 : 2));
   }

   @Override
   public final void loadAd(String s, AdEvent adEvent) {
   }

   @Override
   public final boolean show(@Nullable Activity act) {
      AdLogger.log(new StringBuilder("[A4G] [开屏] 开始调用show，adId："), this.adId, "third");
      if (this.ad != null && act != null) {
         AdLogger.log(new StringBuilder("[A4G] [开屏] 开始show，adId："), this.adId, "third");
         // Returning true only means show was started; success or failure arrives later through
         // AppOpenContentCallback.
         this.ad.show(act);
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
