/*
 * Banner adapter whose work is split in two. A BannerLoadTask creates the AdManagerAdView and
 * fills adView and adSizeType, and show places that view in a container. The SDK may report an
 * impression before show runs, so BannerListener and show share the shown and impressionPending
 * flags; notifyShown then fires once the banner is on screen.
 */
package obvenor;

import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Map;

import ads.bid.AdEvent;
import logging.AdLogger;
import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import util.AdUtils;
import executor.TaskExecutor;

public final class BannerAdapter extends AdInterstitialBase {
   public AdManagerAdView adView;
   public boolean shown;
   public boolean impressionPending;
   public int adSizeType = -1;
   public String adId = "";

   public BannerAdapter(AdAdapterContext context) {
      super(context, 0);
   }

   @Override
   public final void onPlatformEvent(String s, int i, Map<String, Object> extras) {
      String adId = s;
      this.adId = adId;
      TaskExecutor.getInstance().execute(new BannerLoadTask(this, i, adId));
   }

   @Override
   public final void loadWithListener(String s, int i, AdEvent adEvent, Map<String, Object> extras) {
   }

   @Override
   public final boolean show(ViewGroup adParent) {
      AdLogger.log(new StringBuilder("[A4G] [Banner] 开始调用show，adId："), this.adId, "third");
      this.shown = true;
      if (this.adView != null) {
         adParent.removeAllViews();
         // Size type 1002 is the 300x250 medium rectangle, so the view is added at that size in dp
         // converted to pixels. Other types keep default layout params.
         if (this.adSizeType == 1002) {
            adParent.addView(this.adView, AdUtils.dpToPx(300.0F), AdUtils.dpToPx(250.0F));
         } else {
            adParent.addView(this.adView);
         }

         AdLogger.log(new StringBuilder("[A4G] [Banner] 开始show，直接回调show成功，adId："), this.adId, "third");
         // The flag is cleared before notifying, so a pending impression is reported only once.
         if (this.impressionPending) {
            this.impressionPending = false;
            this.notifyShown();
         }

         return true;
      }
      return false;
   }

   @Override
   public final void destroy() {
      if (this.adView != null) {
         this.adView.destroy();
         this.adView = null;
         this.shown = false;
      }
   }
}
