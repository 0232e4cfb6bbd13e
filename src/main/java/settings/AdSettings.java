package settings;

/**
 * Ad display settings read by the ad adapters. interstitialLimit: the clicks after which the Meta
 * interstitial closes itself (0 = no limit; nothing in the tree sets it).
 */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public int interstitialLimit = 0;

    public static AdSettings get() {
        return INSTANCE;
    }

    public int getInterstitialLimit() {
        return interstitialLimit;
    }
}
