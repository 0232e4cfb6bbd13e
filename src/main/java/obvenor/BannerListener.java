/*
 * Forwards AdListener events of one banner load to its BannerAdapter, each logged with the ad unit
 * id. Loaded and closed pass straight through. A load failure becomes -1001 plus the SDK code and
 * text. Opening is reported as a click, and an impression as shown or held as pending.
 */
package obvenor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class BannerListener extends AdListener {
   public final BannerAdapter adapter;
   public final String adId;

   public BannerListener(BannerAdapter adapter, String adId) {
      this.adapter = adapter;
      this.adId = adId;
   }

   @Override
   public final void onAdClosed() {
      AdLogger.log(new StringBuilder("[A4G] [Banner] 关闭，adId："), this.adId, "third");
      this.adapter.notifyClosed();
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError adError) {
      AdLog.d("third", new StringBuilder("[A4G] [Banner] 加载失败，adId：").append(this.adId).append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
      this.adapter.notifyLoadFailed(-1001, adError.getCode(), "AdMob no msg, BannerAd Load Fail, errorMsg = " + adError.toString());
   }

   @Override
   public final void onAdImpression() {
      BannerAdapter adapter = this.adapter;
      // An impression before the banner is shown is reported once it is shown
      if (adapter.shown) {
         AdLogger.log(new StringBuilder("[A4G] [Banner] show成功，adId："), this.adId, "third");
         this.adapter.notifyShown();
      } else {
         // show reads this flag and calls notifyShown after it attaches the view.
         adapter.impressionPending = true;
      }
   }

   @Override
   public final void onAdLoaded() {
      AdLogger.log(new StringBuilder("[A4G] [Banner] 加载成功，adId："), this.adId, "third");
      this.adapter.notifyLoaded();
   }

   @Override
   public final void onAdOpened() {
      AdLogger.log(new StringBuilder("[A4G] [Banner] 点击，adId："), this.adId, "third");
      // Opening the ad counts as the click here; onAdClicked is not overridden.
      this.adapter.notifyClicked();
   }
}
