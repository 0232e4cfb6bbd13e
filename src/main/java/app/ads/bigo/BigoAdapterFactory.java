/*
 * Maps each ad format the mediation layer asks for onto a Bigo adapter. Banner, interstitial,
 * rewarded and app-open adapters are built from the AdAdapterContext passed in, while the native
 * adapter is built from an AdConfig. Each create call returns a new adapter object, so no adapter
 * state is shared between requests. The caller then drives loading and showing through the
 * returned object.
 */
package app.ads.bigo;

import android.app.Application;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;
import ads.bid.LossReason;
import provider.AdProviderBase;
import provider.BidderTokenBase;

public final class BigoAdapterFactory extends AdProviderBase {
    @Override // provider.AdProviderBase
    public void release() {
    }

    @Override // provider.AdProviderBase
    public void init(Application application) {
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createRewardedInterstitialAd(AdAdapterContext adAdapterContext) {
        return null;
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createBanner(AdAdapterContext adAdapterContext) {
        // BigoBannerAdapter shares the AdInterstitialBase type with the interstitial, but its show
        // fills a ViewGroup rather than opening a screen.
        return new BigoBannerAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createInterstitial(AdAdapterContext adAdapterContext) {
        return new BigoInterstitialAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public AdBase createNativeAd(AdConfig adConfig) {
        return new BigoNativeAdapter(adConfig);
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createRewardedAd(AdAdapterContext adAdapterContext) {
        return new BigoRewardAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public AdBase createAppOpen(AdAdapterContext adAdapterContext) {
        // The app-open slot is served by the splash adapter, which extends AdBase rather than
        // AdInterstitialBase.
        return new BigoSplashAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public Class<? extends BidderTokenBase> getBidderTokenClass() {
        return null;
    }

    @Override // provider.AdProviderBase
    public String buildLossUrl(String key, double price, LossReason lossReason) {
        return null;
    }

    @Override // provider.AdProviderBase
    public String buildWinUrl(String key, double price) {
        return null;
    }

    @Override // provider.AdProviderBase
    public String buildBillingUrl(String key, double price) {
        return null;
    }
}
