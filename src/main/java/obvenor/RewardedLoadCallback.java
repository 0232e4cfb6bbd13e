/*
 * Receives the rewarded load result for one adapter and ad id. On success it stores the ad in the
 * adapter, attaches a paid-event listener and the full-screen callback, then notifies loaded. On
 * failure it reports -1001 with the SDK error code.
 */
package obvenor;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;


public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdapter owner;
    public final String adId;

    public RewardedLoadCallback(RewardedAdapter rewardedAdapter, String adId) {
        super();
        this.owner = rewardedAdapter;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.d("third", "[A4G] [激励] 加载失败，adId：" + this.adId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        this.owner.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg,  onAdFailedToLoad errorMsg = " + loadAdError.toString());
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        AdLog.d("third", "[A4G] [激励] 加载成功，adId：" + this.adId);
        // Both listeners are attached before notifyLoaded, so a show started from that
        // notification already reports paid and full-screen events.
        this.owner.rewardedAd = rewardedAd;
        rewardedAd.setOnPaidEventListener(new RewardedPaidListener(this));
        this.owner.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
        this.owner.notifyLoaded();
    }
}
