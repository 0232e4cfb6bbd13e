/*
 * Runnable that runs a loader's full grouped load for one placement rule, so ListReadyCallback can
 * hand that blocking, latch-waiting load to the task scheduler instead of the main thread.
 */
package ad.loader;

import android.content.Context;

import com.jalvator.ads.optBean.net.AdPlacementData;

/**
 * 执行完整加载的任务
 */
public final class FullLoadTask implements Runnable {

	public final PlacementCacheLoader adLoader;
	public final Context context;
	public final AdPlacementData.AdPlacementRule rule;

	public FullLoadTask(PlacementCacheLoader adLoader, Context context, AdPlacementData.AdPlacementRule rule) {
		this.adLoader = adLoader;
		this.context = context;
		this.rule = rule;
	}

	@Override
	public final void run() {
		adLoader.loadGroups(context, rule);
	}
}
