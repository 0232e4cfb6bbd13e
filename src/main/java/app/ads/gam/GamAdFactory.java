/*
 * Provider that creates the GAM adapter for each ad format: native, banner, interstitial, rewarded
 * and app-open requests each get a new adapter object, while rewarded-interstitial requests get
 * null. Init and release do nothing, and the win, loss and billing URL builders and the bidder
 * token class all return null.
 */
package app.ads.gam;

import android.app.Application;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;

import ads.bid.LossReason;

import provider.AdProviderBase;
import provider.BidderTokenBase;

public final class GamAdFactory extends AdProviderBase {
    @Override
    public void init(Application app) { }

    @Override
    public AdBase createNativeAd(AdConfig config) {
        return new GamNativeAd(config);
    }

    @Override
    public AdInterstitialBase createBanner(AdAdapterContext context) {
        return new BannerAdapter(context);
    }

    @Override
    public AdInterstitialBase createInterstitial(AdAdapterContext context) {
        return new InterstitialAdapter(context);
    }

    @Override
    public AdInterstitialBase createRewardedAd(AdAdapterContext context) {
        return new GamRewardedAd(context);
    }

    /**
     * Callers must handle null here, as this provider creates no rewarded-interstitial adapter.
     */
    @Override
    public AdInterstitialBase createRewardedInterstitialAd(AdAdapterContext context) {
        return null;
    }

    @Override
    public AdBase createAppOpen(AdAdapterContext context) {
        return new AppOpenAdapter(context);
    }

    @Override
    public String buildWinUrl(String key, double revenue) {
        return null;
    }

    @Override
    public void release() { }

    @Override
    public String buildLossUrl(String key, double revenue, LossReason reason) {
        return null;
    }

    @Override
    public Class<? extends BidderTokenBase> getBidderTokenClass() {
        return null;
    }

    @Override
    public String buildBillingUrl(String key, double revenue) {
        return null;
    }
}
