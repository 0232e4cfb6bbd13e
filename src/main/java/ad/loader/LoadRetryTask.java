/*
 * Calls runParallelLoad on an AdLoader2 as a Runnable. ListLoadCallback schedules it through
 * TaskScheduler when the list arrives on the main thread, which keeps the load off that thread.
 */
package ad.loader;

import android.content.Context;

import com.jalvator.ads.optBean.net.AdPlacementData;

public final class LoadRetryTask implements Runnable {
    public final AdLoader2 loader;
    public final Context context;
    public final AdPlacementData.AdPlacementRule placementRule;

    public LoadRetryTask(AdLoader2 loader, Context context, AdPlacementData.AdPlacementRule placementRule) {
        this.loader = loader;
        this.context = context;
        this.placementRule = placementRule;
    }

    @Override
    public final void run() {
        this.loader.runParallelLoad(this.context, this.placementRule);
    }
}
