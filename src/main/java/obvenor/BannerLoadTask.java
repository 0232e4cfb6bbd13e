/*
 * Runnable that builds and loads one banner for a BannerAdapter on the executor thread. It resets
 * the adapter's shown flag, creates a fresh AdManagerAdView in the application context, and stores
 * that view and the size type in the adapter before loading. It then picks the ad size, wires a
 * BannerListener and a paid-event callback, and sends an empty AdManagerAdRequest. Any throw while
 * starting the load is reported as load failure -2006.
 */
package obvenor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.log.ThrowableLogHelper;

import app.callbacks2.VipBillingCallback;
import app.AppContext;

public final class BannerLoadTask implements Runnable {
   public final BannerAdapter adapter;
   public final int adSizeType;
   public final String adId;

   public BannerLoadTask(BannerAdapter adapter, int type, String adId) {
      this.adapter = adapter;
      this.adSizeType = type;
      this.adId = adId;
   }

   @Override
   public final void run() {
      BannerAdapter adapter = this.adapter;
      int adSizeType = this.adSizeType;
      String adId = this.adId;
      adapter.shown = false;
      AppContext ctx = AppContext.getInstance();
      Context context = ctx.getContext();
      AdManagerAdView adView = new AdManagerAdView(context);
      // The adapter holds the view before loadAd runs, so show can attach it while the load is
      // still in progress.
      adapter.adView = adView;
      adapter.adSizeType = adSizeType;
      AdSize adSize;
      // 1002 requests a 300x250 medium rectangle, anything else an adaptive banner of screen width
      if (adSizeType == 1002) {
         adSize = AdSize.MEDIUM_RECTANGLE;
      } else {
         WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         DisplayMetrics dm = new DisplayMetrics();
         // Without a WindowManager, the display metrics from the context's resources are used
         // instead.
         if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
         } else {
            dm = context.getResources().getDisplayMetrics();
         }
         // Width in dp is pixels divided by density; for example, 1080 px at density 3.0 gives
         // 360. The SDK is then asked for the anchored adaptive size at that width.
         adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) ((float) dm.widthPixels / dm.density));
      }
      adView.setAdSize(adSize);
      adView.setAdUnitId(adId);
      adView.setAdListener(new BannerListener(adapter, adId));
      adView.setOnPaidEventListener(new VipBillingCallback(adapter, adView));

      try {
         AdLog.d("third", "[A4G] [Banner] 开始加载，adId：" + adId);
         AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
         adView.loadAd(request);
      } catch (Throwable e) {
         try {
            String msg = "[A4G] [Banner] 加载失败，adId：" + adId + " code：-2006 message：" + ThrowableLogHelper.exception(e);
            AdLog.d("third", msg);
            adapter.notifyLoadFailed(-2006, 0, "load banner exception, platformId = 4error : " + ThrowableLogHelper.exception(e));
         } catch (Throwable e1) {
         }
      }
   }
}
