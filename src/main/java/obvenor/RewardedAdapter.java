/*
 * Adapter for a Google rewarded ad. load stores the ad id and queues a RewardedLoadTask.
 * RewardedLoadCallback places the loaded ad in rewardedAd, and show plays it and reports the
 * earned reward through notifyRewarded.
 */
package obvenor;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import executor.TaskExecutor;
import tasks.RewardedLoadTask;

public final class RewardedAdapter extends AdInterstitialBase {
    public final String className = RewardedAdapter.class.getSimpleName();

    public String adId = "";
    public RewardedAd rewardedAd;

    public RewardedAdapter(AdAdapterContext context) {
        super(context, 2);
    }

    @Override
    public void loadAd(String sourceId, AdEvent listener) {

    }

    @Override
    public boolean show(@Nullable Activity activity) {
        AdLog.d("third", "[A4G] [激励] 开始调用show，adId：" + adId);
        // Returns false without any notification when no ad is held or there is no activity.
        if (null == rewardedAd || null == activity) {
            return false;
        }

        AdLog.d("third", "[A4G] [激励] 开始show，adId：" + adId);
        // RewardedFullScreenCallback clears rewardedAd once the ad is shown, so a second show
        // returns false until a new load completes.
        rewardedAd.show(activity, rewardItem -> {
            AdLog.d("third", "[A4G] [激励] 奖励：" + adId);
            RewardedAdapter.this.notifyRewarded();
        });
        return true;
    }

    @Override
    public void destroy() {
        // Only drops the reference; the rewarded ad itself gets no destroy call.
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public void load(String adId, Map<String, Object> mapExtra) {
        this.adId = adId;
        TaskExecutor.getInstance().execute(new RewardedLoadTask(this, adId, 2));
    }
}
