/*
 * Takes the ad list produced for an AdLoader2, makes it the loader's candidate set and then starts
 * the parallel load. Under the candidateAds lock it clears retryAds, replaces the candidates,
 * numbers them and groups them by platform; an empty list ends the algorithm instead. Loading
 * starts only after the lock is released, either directly or through LoadRetryTask.
 */
package ad.loader;

import android.content.Context;
import android.os.Looper;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdPlacementData;

import ad.frequency.AdLoadHelper;
import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public final class ListLoadCallback implements AdLoadHelper.LoadListCallback {
    public final AdLoader2 loader;
    public final Context context;
    public final AdPlacementData.AdPlacementRule placementRule;

    public ListLoadCallback(AdLoader2 loader, Context context, AdPlacementData.AdPlacementRule placementRule) {
        this.loader = loader;
        this.context = context;
        this.placementRule = placementRule;
    }

    @Override
    public final void onListReady(List list) {
        synchronized (this.loader.candidateAds) {
            this.loader.retryAds.clear();
            this.loader.candidateAds.clear();
            this.loader.candidateAds.addAll(list);
            AdLog.d("algorithm", "[" + this.loader.placementId + "] 完整加载，获取加载列表成功");
            if (this.loader.candidateAds.isEmpty()) {
                AdLog.d("algorithm", "[" + this.loader.placementId + "] 完整加载，加载列表为空");
                // Returning here skips platform grouping, the start timestamp and the load.
                this.loader.finishAlgorithm(true, false);
                return;
            }

            int index = 0;
            for (OptAdInfoInner adInfo : (ArrayList<OptAdInfoInner>) this.loader.candidateAds) {
                // Indexes follow list order from 0, so three ads get 0, 1 and 2.
                adInfo.setIndex(index++);
            }

            this.loader.groupAdsByPlatform();
        }

        // Stamped just before the load starts, outside the lock.
        this.loader.loadStartTime = System.currentTimeMillis();
        // Off the main thread the load runs directly; on the main thread it is handed to the scheduler.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            this.loader.runParallelLoad(this.context, this.placementRule);
        } else {
            Runnable retryTask = new LoadRetryTask(this.loader, this.context, this.placementRule);
            TaskScheduler.execute(retryTask);
        }

    }
}
