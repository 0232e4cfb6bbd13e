/*
 * Runnable queued by AppOpenAdapter that starts one app-open load on the executor thread. It uses
 * the application context, the ad unit id and the orientation value chosen by the adapter (1 or
 * 2), and hands the result to a new AppOpenLoadCallback.
 */
package obvenor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Objects;

import app.AppContext;

public final class AppOpenLoadTask implements Runnable {
   public final AppOpenAdapter adapter;
   public final String adId;
   public final int orientation;

   public AppOpenLoadTask(AppOpenAdapter adapter, String adId, int orientation) {
      this.adapter = adapter;
      this.adId = adId;
      this.orientation = orientation;
   }

   @Override
   public final void run() {
      AppOpenAdapter adapter = this.adapter;
      String adId = this.adId;
      // Fails fast with a NullPointerException if no adapter was given.
      Objects.requireNonNull(adapter);
      AdLog.d("third", "[A4G] [开屏] 开始加载，adId：" + adId);
      AdRequest request = new AdRequest.Builder().build();
      AppContext ctx = AppContext.getInstance();
      AppOpenAd.load(ctx.getContext(), adId, request, this.orientation, new AppOpenLoadCallback(adapter, adId));
   }
}
