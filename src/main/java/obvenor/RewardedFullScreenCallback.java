/*
 * Forwards full-screen events of a shown rewarded ad to the adapter reached through owner.owner.
 * Each event is logged with the ad id held by the load callback.
 */
package obvenor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final RewardedLoadCallback owner;

    public RewardedFullScreenCallback(RewardedLoadCallback rewardedLoadCallback) {
        super();
        this.owner = rewardedLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdLog.d("third", "[A4G] [激励] 点击：" + this.owner.adId);
        this.owner.owner.notifyClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.d("third", "[A4G] [激励] 关闭：" + this.owner.adId);
        this.owner.owner.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[A4G] [激励] show失败，adId：" + this.owner.adId + " code：" + adError.getCode() + " message：" + adError.toString());
        // A show failure is reported with the fixed code -4001, the SDK error code and a message
        // built from the adapter class name, the ad id and the error text.
        this.owner.owner.notifyShowFailed(-4001, adError.getCode(), this.owner.owner.className + " | adId = " + this.owner.adId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the ad once it is shown keeps the same ad from being shown twice; the adapter's
        // show returns false until another load.
        this.owner.owner.rewardedAd = null;
        AdLog.d("third", "[A4G] [激励] show成功：" + this.owner.adId);
        this.owner.owner.notifyShown();
    }
}
