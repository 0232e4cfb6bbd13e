/*
 * Lazily creates one shared ReadyAdCache of native ad wrappers, using double-checked locking on a
 * volatile field so concurrent callers get the same instance.
 */
package app.ads.loader;

import ads.wrapper.NativeAdWrapper;
import cache.ReadyAdCache;

public final class NativeAdCache extends ReadyAdCache<NativeAdWrapper> {
    public static volatile NativeAdCache instance;

    public static NativeAdCache getInstance() {
        if (instance == null) {
            synchronized (NativeAdCache.class) {
                if (instance == null) {
                    instance = new NativeAdCache();
                }
            }
        }
        return instance;
    }
}
