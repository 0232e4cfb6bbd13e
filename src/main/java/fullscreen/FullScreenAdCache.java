package fullscreen;

import ads.wrapper.AdWrapper;
import cache.ReadyAdCache;

/** The ready cache of full-screen ads (placement ad type 6), whose size AdEventReporter reports. */
public final class FullScreenAdCache extends ReadyAdCache<AdWrapper> {
    private static final FullScreenAdCache INSTANCE = new FullScreenAdCache();

    public static FullScreenAdCache getInstance() {
        return INSTANCE;
    }
}
