package app.ads.meta;

import android.app.Application;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;
import ads.bid.LossReason;
import mediation.AdProviderBase;
import mediation.BidderTokenBase;

public final class MetaAdProvider extends AdProviderBase {
    @Override
    public final AdBase createRewardedAd(AdAdapterContext adAdapterContext) {
        return null;
    }

    @Override
    public final AdInterstitialBase createBannerAd(AdAdapterContext adAdapterContext) {
        return new MetaBannerAd(adAdapterContext);
    }

    @Override
    public final AdInterstitialBase createInterstitialAd(AdAdapterContext adAdapterContext) {
        return new MetaInterstitialAd(adAdapterContext);
    }

    @Override
    public final AdBase createNativeAd(AdConfig adConfig) {
        return new MetaNativeAd(adConfig);
    }

    @Override
    public final AdInterstitialBase createNativeBannerAd(AdAdapterContext adAdapterContext) {
        return new MetaNativeBannerAd(adAdapterContext);
    }

    @Override
    public final AdInterstitialBase createSplashAd(AdAdapterContext adAdapterContext) {
        return null;
    }

    @Override
    public final void init(Application application) {
        getConfigHolder().init();
    }

    @Override
    public final void release() {
    }

    @Override
    public final Class<? extends BidderTokenBase> getTokenProviderClass() {
        return MetaBidderTokenProvider.class;
    }

    @Override
    public final String replaceMinBid(String str, double d) {
        if (str == null) {
            return null;
        }
        return str.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public final String replacePrice(String str, double d) {
        if (str == null) {
            return null;
        }
        return str.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public final String replaceLoss(String str, double d, LossReason lossReason) {
        if (str == null) {
            return null;
        }
        int i = 2;
        if (lossReason == LossReason.LOST_TO_HIGHER_BIDDER) {
            i = 102;
        } else if (lossReason == LossReason.AD_LOAD_FAIL) {
            i = 9;
        }
        return str.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(i));
    }
}
