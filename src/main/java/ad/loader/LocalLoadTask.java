/*
 * Runnable that runs a loader's blocking one-by-one load of its pending ads, so LocalBidCallback
 * can move that wait onto the task scheduler.
 */
package ad.loader;

import android.content.Context;

/**
 * 执行局部串行加载的任务
 */
public final class LocalLoadTask implements Runnable {

	public final PlacementCacheLoader adLoader;
	public final Context context;

	public LocalLoadTask(PlacementCacheLoader adLoader, Context context) {
		this.adLoader = adLoader;
		this.context = context;
	}

	@Override
	public final void run() {
		adLoader.loadLocalSerial(context);
	}
}
