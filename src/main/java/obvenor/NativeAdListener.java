/*
 * Forwards a native ad's AdListener events to its NativeAdAdapter, logging each with the ad unit
 * id. The clicked flag links onAdClicked and onAdOpened so that one tap is reported as a single
 * click. Closing, an impression or an open resets the flag.
 */
package obvenor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class NativeAdListener extends AdListener {
   public final NativeAdAdapter adapter;
   public final String adId;
   /**
    * Set by onAdClicked and cleared by every other event except load failure, so it only spans a
    * click and any open that follows it.
    */
   public boolean clicked = false;

   public NativeAdListener(NativeAdAdapter adapter, String adId) {
      this.adapter = adapter;
      this.adId = adId;
   }

   @Override
   public final void onAdClicked() {
      this.clicked = true;
      AdLogger.log(new StringBuilder("[A4G] [原生] 点击，adId："), this.adId, "third");
      this.adapter.notifyClicked();
   }

   @Override
   public final void onAdClosed() {
      this.clicked = false;
      AdLogger.log(new StringBuilder("[A4G] [原生] 关闭，adId："), this.adId, "third");
      this.adapter.notifyClosed();
   }

   @Override
   public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      super.onAdFailedToLoad(loadAdError);
      AdLog.d("third", new StringBuilder("[A4G] [原生] 加载失败，adId：").append(this.adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
      this.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
   }

   @Override
   public final void onAdImpression() {
      this.clicked = false;
      AdLogger.log(new StringBuilder("[A4G] [原生] show成功，adId："), this.adId, "third");
      this.adapter.notifyShown();
   }

   @Override
   public final void onAdOpened() {
      // An open without a preceding click callback is still reported as a click
      if (!this.clicked) {
         // Example: a click followed by an open gives one notifyClicked, from onAdClicked; an open
         // alone gives one from here.
         this.adapter.notifyClicked();
      }
      this.clicked = false;
      this.adapter.notifyOpened();
   }
}
