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
    public void init() {
    }

    @Override // provider.AdProviderBase
    public void initSdk(Application application) {
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createAppOpenAdapter(AdAdapterContext adAdapterContext) {
        return null;
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createBannerAdapter(AdAdapterContext adAdapterContext) {
        return new BigoBannerAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createInterstitialAdapter(AdAdapterContext adAdapterContext) {
        return new BigoInterstitialAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public AdBase createNativeAdapter(AdConfig adConfig) {
        return new BigoNativeAdapter(adConfig);
    }

    @Override // provider.AdProviderBase
    public AdInterstitialBase createRewardedAdapter(AdAdapterContext adAdapterContext) {
        return new BigoRewardAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public AdBase createSplashAdapter(AdAdapterContext adAdapterContext) {
        return new BigoSplashAdapter(adAdapterContext);
    }

    @Override // provider.AdProviderBase
    public Class<? extends BidderTokenBase> getConfigClass() {
        return null;
    }

    @Override // provider.AdProviderBase
    public String getBidPayload(String key, double price, LossReason lossReason) {
        return null;
    }

    @Override // provider.AdProviderBase
    public String getCustomPayload(String key, double price) {
        return null;
    }

    @Override // provider.AdProviderBase
    public String getBidResponse(String key, double price) {
        return null;
    }
}
