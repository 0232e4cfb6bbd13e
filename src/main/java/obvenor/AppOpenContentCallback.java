/*
 * Relays the SDK's full-screen events for a loaded app-open ad to its AppOpenAdapter. Clicks,
 * dismissal, show failure and showing are logged with the ad unit id and forwarded as
 * notifyClicked, notifyClosed, notifyShowFailed and notifyShown. Both the id and the adapter are
 * reached through the AppOpenLoadCallback that installed this callback.
 */
package obvenor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class AppOpenContentCallback extends FullScreenContentCallback {
   public final AppOpenLoadCallback loadCallback;

   public AppOpenContentCallback(AppOpenLoadCallback cb) {
      this.loadCallback = cb;
   }

   @Override
   public final void onAdClicked() {
      super.onAdClicked();
      AdLogger.log(new StringBuilder("[A4G] [开屏] 点击，adId："), this.loadCallback.adId, "third");
      this.loadCallback.adapter.notifyClicked();
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      AdLogger.log(new StringBuilder("[A4G] [开屏] 关闭，adId："), this.loadCallback.adId, "third");
      this.loadCallback.adapter.notifyClosed();
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      AdLog.d("third", new StringBuilder("[A4G] [开屏] show失败，adId：").append(this.loadCallback.adId).append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
      // -4001 is the fixed code for a show failure. The SDK's own code goes along with it, plus a
      // message joining the adapter tag, the ad unit id and the error text with " | ".
      this.loadCallback.adapter.notifyShowFailed(-4001, adError.getCode(), this.loadCallback.adapter.tag + " | adId = " + this.loadCallback.adId + " | " + adError.toString());
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      AdLogger.log(new StringBuilder("[A4G] [开屏] show成功，adId："), this.loadCallback.adId, "third");
      this.loadCallback.adapter.notifyShown();
   }
}
