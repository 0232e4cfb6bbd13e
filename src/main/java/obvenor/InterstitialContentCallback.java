/*
 * Relays the full-screen events of a loaded interstitial to its InterstitialAdapter. It reaches
 * the adapter and the ad unit id through the InterstitialLoadCallback that installed it. Clicks,
 * dismissal and showing are logged and forwarded unchanged, while a show failure is logged with
 * the SDK's code and text and reported as -4001.
 */
package obvenor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class InterstitialContentCallback extends FullScreenContentCallback {
   public final InterstitialLoadCallback loadCallback;

   public InterstitialContentCallback(InterstitialLoadCallback cb) {
      this.loadCallback = cb;
   }

   @Override
   public final void onAdClicked() {
      super.onAdClicked();
      AdLogger.log(new StringBuilder("[A4G] [插页] 点击，adId："), this.loadCallback.adId, "third");
      this.loadCallback.adapter.notifyClicked();
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      AdLogger.log(new StringBuilder("[A4G] [插页] 关闭，adId："), this.loadCallback.adId, "third");
      this.loadCallback.adapter.notifyClosed();
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      AdLog.d("third", new StringBuilder("[A4G] [插页] show失败，adId：").append(this.loadCallback.adId).append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
      // The message takes the form "tag | adId = id | error text", using the adapter's simple
      // class name as the tag.
      this.loadCallback.adapter.notifyShowFailed(-4001, adError.getCode(), this.loadCallback.adapter.tag + " | adId = " + this.loadCallback.adId + " | " + adError.toString());
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      AdLogger.log(new StringBuilder("[A4G] [插页] show成功，adId："), this.loadCallback.adId, "third");
      this.loadCallback.adapter.notifyShown();
   }
}
