/*
 * Forwards the full-screen events of a loaded rewarded interstitial to the
 * RewardedInterstitialWrapper reached through owner.task.owner, and logs each one. For clicks and
 * shows, AdmobUtils.getNetworkId maps the wrapper's adSourceId to an index. A non-negative index
 * selects the source-aware wrapper call, and any other result falls back to the plain call. A
 * successful show clears the wrapper's stored ad before it is reported.
 */
package admob.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvator.ads.admanager.log.AdLog;

import a0.AdLogger;

public final class InterstitialFullScreenCallback2 extends FullScreenContentCallback {

    public final InterstitialLoadTask.InterstitialLoadOwner owner;

    public InterstitialFullScreenCallback2(InterstitialLoadTask.InterstitialLoadOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.log(new StringBuilder("[Admob] [激励式插页] 点击，adId："), this.owner.task.owner.adId, "third");

        // A result of -1 or lower means the source id has no index, so click() is used instead of
        // clickWithSource.
        int index = AdmobUtils.getNetworkId(this.owner.task.owner.adSourceId);
        if (index > -1) {
            this.owner.task.owner.clickWithSource(index);
        } else {
            this.owner.task.owner.click();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The ad is cleared as soon as it appears, so the wrapper no longer holds a showable ad
        // once it is on screen.
        this.owner.task.owner.rewardedInterstitialAd = null;

        AdLogger.log(new StringBuilder("[Admob] [激励式插页] show成功，adId："), this.owner.task.owner.adId, "third");


        int index = AdmobUtils.getNetworkId(this.owner.task.owner.adSourceId);
        if (index > -1) {
            this.owner.task.owner.showWithSource(index);
        } else {
            this.owner.task.owner.show();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[Admob] [激励式插页] show失败，adId：" + this.owner.task.owner.adId + " code：" + adError.getCode()
                + " message：" + adError.toString());
        // -4001 is a fixed show-failure code passed together with the SDK's own error code.
        this.owner.task.owner.showFailed(-4001, adError.getCode(), this.owner.task.owner.tag + " | adId = " + this.owner.task.owner.adId
                + " | " + adError.toString());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.log(new StringBuilder("[Admob] [激励式插页] 关闭，adId："), this.owner.task.owner.adId, "third");
        this.owner.task.owner.dismiss();
    }
}
