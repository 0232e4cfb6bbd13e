/*
 * Calls loadConcurrent on an AdCacheStrategy as a Runnable. LoadListTask schedules it through
 * TaskScheduler when the list arrives on the main thread, which keeps the load off that thread.
 */
package ad.loader;

import android.content.Context;

import com.jalvator.ads.optBean.net.AdPlacementData;

public final class StartLoadTask implements Runnable {
    public final AdCacheStrategy loader;
    public final Context context;
    public final AdPlacementData.AdPlacementRule placementRule;

    public StartLoadTask(AdCacheStrategy loader, Context context, AdPlacementData.AdPlacementRule placementRule) {
        this.loader = loader;
        this.context = context;
        this.placementRule = placementRule;
    }

    @Override
    public final void run() {
        this.loader.loadConcurrent(this.context, this.placementRule);
    }

}
