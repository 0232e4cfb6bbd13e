/*
 * Process-wide singleton of ReadyAdCache holding AppOpenAdWrapper entries, created lazily with
 * double-checked locking on a volatile field.
 */
package adloader;

import ads.wrapper.AppOpenAdWrapper;
import cache.ReadyAdCache;

public final class AdManager extends ReadyAdCache<AppOpenAdWrapper> {

    public static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

}
