package banner;

import ads.wrapper.AdWrapper;
import cache.ReadyAdCache;

/** The ready cache of banner ads (placement ad types 1 and 8), whose size AdEventReporter reports. */
public final class BannerAdCache extends ReadyAdCache<AdWrapper> {
    private static final BannerAdCache INSTANCE = new BannerAdCache();

    public static BannerAdCache getInstance() {
        return INSTANCE;
    }
}
