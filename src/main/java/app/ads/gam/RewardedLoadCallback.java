/*
 * Handles the load result of one rewarded request for a GamRewardedAd. On success it stores the ad
 * in the provider, attaches a paid-event listener and the full-screen callback, then signals
 * loaded. On failure it signals load failure.
 */
package app.ads.gam;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.a.z_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;

import logging.AdLogger;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final String adId;
    public final GamRewardedAd provider;

    public RewardedLoadCallback(GamRewardedAd gamRewardedAd, String adId) {
        this.provider = gamRewardedAd;
        this.adId = adId;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        StringBuilder append = new StringBuilder("[GAM] [激励] 加载失败，adId：").append(this.adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString());
        AdLog.d("third", append.toString());
        // Load failures use the fixed code -1001 alongside the SDK code and the error text.
        this.provider.notifyLoadFailed(-1001, loadAdError.getCode(), new StringBuilder("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(loadAdError.toString()).toString());
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(@NonNull RewardedAd ad) {
        super.onAdLoaded(ad);
        AdLogger.log((new StringBuilder("[GAM] [激励] 加载成功，adId：")), this.adId, "third");
        // The ad and its callbacks are in place before notifyLoaded, so a listener that shows
        // immediately finds a ready ad.
        this.provider.rewardedAd = ad;
        ad.setOnPaidEventListener(new z_2(this));
        this.provider.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
        this.provider.notifyLoaded();
    }
}
