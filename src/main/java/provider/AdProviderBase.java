package provider;

import android.app.Application;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;
import ads.bid.LossReason;

/**
 * One ad network's factory of platform ads, its bidder token and its bid notice URLs. A network
 * without an ad kind returns null for it, which the ActualAd loaders report as a load failure.
 */
public abstract class AdProviderBase {
    private BidderTokenBase bidderToken;

    public abstract void init(Application application);

    public abstract void release();

    public AdInterstitialBase createInterstitial(AdAdapterContext context) {
        return null;
    }

    public AdInterstitialBase createBanner(AdAdapterContext context) {
        return null;
    }

    public AdBase createAppOpen(AdAdapterContext context) {
        return null;
    }

    public AdBase createNativeAd(AdConfig config) {
        return null;
    }

    public AdInterstitialBase createRewardedAd(AdAdapterContext context) {
        return null;
    }

    public AdInterstitialBase createRewardedInterstitialAd(AdAdapterContext context) {
        return null;
    }

    public AdBase createVideoAd() {
        return null;
    }

    /** The network's bidder token class, or null when it takes no part in bidding. */
    public abstract Class<? extends BidderTokenBase> getBidderTokenClass();

    /** One bidder token per provider, made from getBidderTokenClass on first use. */
    public synchronized BidderTokenBase getBidderToken() {
        Class<? extends BidderTokenBase> tokenClass = getBidderTokenClass();
        if (bidderToken == null && tokenClass != null) {
            try {
                bidderToken = tokenClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return bidderToken;
    }

    public abstract String buildWinUrl(String url, double price);

    public abstract String buildBillingUrl(String url, double price);

    public abstract String buildLossUrl(String url, double winPrice, LossReason reason);
}
