package timeout;

import ad.loader.AdCacheStrategy;
import ad.loader.AdLoader2;

/**
 * The watchdog a loader schedules when it starts checking its cache (50 s): a round still running
 * then is ended as a finished round is, with the load listener told (AdLoader2 kind 4,
 * AdCacheStrategy kind 2).
 */
public final class CacheTimeoutTask implements Runnable {
    public final Object loader;
    public final int kind;

    public CacheTimeoutTask(Object loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (loader instanceof AdLoader2) {
            ((AdLoader2<?, ?>) loader).finishAlgorithm(true, false);
        } else if (loader instanceof AdCacheStrategy) {
            ((AdCacheStrategy<?, ?>) loader).finishWork(true, false);
        }
    }
}
