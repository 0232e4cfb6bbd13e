/*
 * Forwards the full-screen lifecycle events of one rewarded ad, which are click, dismiss, show
 * failure and show success, to the GamRewardedAd reached through the owning load callback. Each
 * event is logged with the ad id.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final RewardedLoadCallback owner;

    public RewardedFullScreenCallback(RewardedLoadCallback loadCallback) {
        this.owner = loadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        super.onAdClicked();
        AdLogger.log((new StringBuilder("[GAM] [激励] 点击：")), this.owner.adId, "third");
        this.owner.provider.notifyClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdLogger.log((new StringBuilder("[GAM] [激励] 关闭：")), this.owner.adId, "third");
        this.owner.provider.notifyClosed();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        StringBuilder append = new StringBuilder("[GAM] [激励] show失败，adId：").append(this.owner.adId).append(" code：").append(adError.getCode()).append(" message：").append(adError.toString());
        AdLog.d("third", append.toString());
        // A show failure is reported with the fixed code -4001 plus the SDK error code. The
        // message joins the provider tag, the ad id and the error text.
        this.owner.provider.notifyShowFailed(-4001, adError.getCode(), this.owner.provider.tag + " | adId = " + this.owner.adId + " | " + adError.toString());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // The ad is cleared before notifyShown, so even a listener reacting to the show gets false
        // from another show call.
        this.owner.provider.rewardedAd = null;
        AdLogger.log((new StringBuilder("[GAM] [激励] show成功：")), this.owner.adId, "third");
        this.owner.provider.notifyShown();
    }
}
