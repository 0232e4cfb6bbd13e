/*
 * Installs a fresh ad list on an AdCacheStrategy and starts its concurrent load. Under the
 * cachedAds lock, loadList clears pendingAds, replaces cachedAds, numbers the ads and builds the
 * load lists, and it also runs checkNeedTest in parallel mode. An empty list finishes the work
 * instead. After the lock is released, the start time is stamped and loading runs either directly
 * or through StartLoadTask.
 */
package ad.loader;

import android.content.Context;
import android.os.Looper;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optBean.net.AdPlacementData;

import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

public final class LoadListTask {
    public final AdCacheStrategy loader;
    public final Context context;
    public final AdPlacementData.AdPlacementRule placementRule;

    public LoadListTask(AdCacheStrategy loader, Context context, AdPlacementData.AdPlacementRule placementRule) {
        this.loader = loader;
        this.context = context;
        this.placementRule = placementRule;
    }

    public final void loadList(List list) {
        synchronized (this.loader.cachedAds) {
            this.loader.pendingAds.clear();
            this.loader.cachedAds.clear();
            this.loader.cachedAds.addAll(list);
            AdLog.d("algorithm", "[" + this.loader.placementId + "] 完整加载，获取加载列表成功");
            if (this.loader.cachedAds.isEmpty()) {
                AdLog.d("algorithm", "[" + this.loader.placementId + "] 完整加载，加载列表为空");
                // Returning here leaves startTime unchanged and starts no load.
                this.loader.finishWork(true, false);
                return;
            }

            int index = 0;
            for (OptAdInfoInner adInfo : (ArrayList<OptAdInfoInner>) this.loader.cachedAds) {
                // Index 0 goes to the first ad, and the rest follow in list order.
                adInfo.setIndex(index++);
            }

            this.loader.buildLoadLists();
            if (this.loader.isParallelMode()) {
                // Only parallel mode runs this check, and it still runs under the lock.
                this.loader.checkNeedTest();
            }
        }

        this.loader.startTime = System.currentTimeMillis();
        // Off the main thread the load runs directly; on the main thread it is handed to the scheduler.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            this.loader.loadConcurrent(this.context, this.placementRule);
        } else {
            TaskScheduler.execute(new StartLoadTask(this.loader, this.context, this.placementRule));
        }
    }
}
