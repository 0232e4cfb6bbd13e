/*
 * Handles a parallel-stage bid result for an AdLoader2. It records the bid eCPM as the fallback
 * price, then either counts the main latch down or schedules a ParallelPreRequestTask for the
 * floor request.
 */
package ad.loader;

import android.content.Context;

import com.jalvator.ads.optBean.net.AdPlacementData;

import logging.AdLogger;
import scheduler.TaskScheduler;

public final class ParallelRequestCallback implements AdLoader2.BidCallback {
    public final AdLoader2 adLoader;
    /**
     * Shared with ParallelPreRequestTask, which sets element 0 when it makes the floor request.
     */
    public final boolean[] bidFlags;
    public final Context context;
    public final AdPlacementData.AdPlacementRule placementRule;

    public ParallelRequestCallback(AdLoader2 adLoader, boolean[] bidFlags, Context context, AdPlacementData.AdPlacementRule placementRule) {
        this.adLoader = adLoader;
        this.bidFlags = bidFlags;
        this.context = context;
        this.placementRule = placementRule;

    }

    @Override
    public final void onBid(double ecpm, int type) {
        // Stored before the enabled check, so the fallback price is set even when the floor
        // request is off.
        adLoader.fallbackPrice = ecpm;
        if (!this.adLoader.isAdmobFloorEnabled()) {
            return;
        }

        if (this.adLoader.hasDuplicateAdmob()) {
            AdLogger.log(new StringBuilder("["), this.adLoader.placementId,
                    "] 并行阶段前置非Bid类型Admob平台有两个了，Pass", "admob动态底价");
            this.adLoader.mainLatch.countDown();
        } else {
            TaskScheduler.execute(new ParallelPreRequestTask(this, ecpm, type));
        }

    }
}
