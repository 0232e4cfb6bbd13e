package feed;

import ads.wrapper.AdWrapper;
import cache.ReadyAdCache;

/** The ready cache of feed ads (placement ad type 10), whose size AdEventReporter reports. */
public final class FeedAdCache extends ReadyAdCache<AdWrapper> {
    private static final FeedAdCache INSTANCE = new FeedAdCache();

    public static FeedAdCache getInstance() {
        return INSTANCE;
    }
}
