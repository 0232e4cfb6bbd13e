/*
 * Holds one process-wide ReadyAdCache of AdWrapper entries, created lazily with double-checked
 * locking; the volatile field publishes the finished instance to other threads.
 */
package ads.manager2;

import cache.ReadyAdCache;
import ads.wrapper.AdWrapper;

public final class AdManagerSingleton extends ReadyAdCache<AdWrapper> {
    public static volatile AdManagerSingleton instance;

    public static AdManagerSingleton getInstance() {
        if (instance == null) {
            synchronized (AdManagerSingleton.class) {
                if (instance == null) {
                    instance = new AdManagerSingleton();
                }
            }
        }
        return instance;
    }
}
