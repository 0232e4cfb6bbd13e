/*
 * Holds ready banner-or-native ad wrappers per placement in one lazily created, process-wide cache
 * instance.
 */
package ads.manager;

import ads.wrapper.NativeOrBannerAdWrapper;
import cache.ReadyAdCache;

/**
 * MixBannerCache 负责缓存广告和取广告
 */
public final class MixBannerCache extends ReadyAdCache<NativeOrBannerAdWrapper> {
    public volatile static MixBannerCache instance;

    public static MixBannerCache getInstance() {
        // Double-checked locking on the volatile field builds the instance once, even when first
        // calls race.
        if (instance == null) {
            synchronized (MixBannerCache.class) {
                if (instance == null) {
                    instance = new MixBannerCache();
                }
            }
        }
        return instance;
    }

}
