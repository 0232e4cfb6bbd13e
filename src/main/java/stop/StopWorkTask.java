package stop;

import ad.loader.AdLoader2;
import logging.AdLogger;

/**
 * What AdLoader2.stopWork schedules (10 s later): the running round is ended, as AdCacheStrategy's
 * stop task (tasks.MixedTaskRunnable) ends its own.
 */
public final class StopWorkTask implements Runnable {
    public final AdLoader2<?, ?> loader;
    public final int kind;

    public StopWorkTask(AdLoader2<?, ?> loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.checking.set(false);
        loader.loadComplete.set(true);
        AdLogger.log(new StringBuilder().append("["), loader.placementId, "] stopWork10s\u540e\u7ed3\u675f\u7011\u5e03\u6d41", "algorithm");
    }
}
