package rewarded;

import ads.wrapper.AdWrapper;
import cache.ReadyAdCache;

/** The ready cache of rewarded ads (placement ad type 4), whose size AdEventReporter reports. */
public final class RewardedAdCache extends ReadyAdCache<AdWrapper> {
    private static final RewardedAdCache INSTANCE = new RewardedAdCache();

    public static RewardedAdCache getInstance() {
        return INSTANCE;
    }
}
