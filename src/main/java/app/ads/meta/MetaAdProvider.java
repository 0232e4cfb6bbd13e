/*
 * Creates the Meta ad objects for each format the ad framework asks for, and fills the
 * placeholders in the win, billing and loss notice URLs sent after a bid. Banner and native-banner
 * requests both yield a MetaBannerAd, which picks the plain or native form when it loads.
 * Interstitial requests yield a MetaInterstitialAd and native requests a MetaNativeAd. Rewarded
 * and app-open requests get null.
 */
package app.ads.meta;

import android.app.Application;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;
import ads.bid.LossReason;
import provider.AdProviderBase;
import provider.BidderTokenBase;

public final class MetaAdProvider extends AdProviderBase {
    @Override
    public final AdInterstitialBase createRewardedAd(AdAdapterContext adAdapterContext) {
        // No rewarded format is offered here, so callers receive null and must handle it.
        return null;
    }

    @Override
    public final AdInterstitialBase createBanner(AdAdapterContext adAdapterContext) {
        return new MetaBannerAd(adAdapterContext);
    }

    @Override
    public final AdInterstitialBase createInterstitial(AdAdapterContext adAdapterContext) {
        return new MetaInterstitialAd(adAdapterContext);
    }

    @Override
    public final AdBase createNativeAd(AdConfig adConfig) {
        return new MetaNativeAd(adConfig);
    }

    /**
     * Returns the same class as createBanner; the native-banner form is chosen later by the
     * "arg_ad_banner_style" entry that MetaBannerAd.loadBanner reads.
     */
    public final AdInterstitialBase createNativeBannerAd(AdAdapterContext adAdapterContext) {
        return new MetaBannerAd(adAdapterContext);
    }

    @Override
    public final AdBase createAppOpen(AdAdapterContext adAdapterContext) {
        return null;
    }

    @Override
    public final void init(Application application) {
        getBidderToken().prepare();
    }

    @Override
    public final void release() {
    }

    @Override
    public final Class<? extends BidderTokenBase> getBidderTokenClass() {
        return MetaBidderTokenProvider.class;
    }

    @Override
    public final String buildWinUrl(String str, double d) {
        if (str == null) {
            return null;
        }
        // Both price placeholders get the price and the loss placeholder gets 0, so
        // "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" at 0.25 becomes "p=0.25&l=0". Double.toString
        // writes prices of 10^7 or more in E notation, such as "1.0E7".
        return str.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public final String buildBillingUrl(String str, double d) {
        if (str == null) {
            return null;
        }
        // Billing notices use the same substitution as win notices.
        return str.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public final String buildLossUrl(String str, double d, LossReason lossReason) {
        if (str == null) {
            return null;
        }
        // The loss code defaults to 2 and becomes 102 for LOST_TO_HIGHER_BIDDER or 9 for
        // AD_LOAD_FAIL. Any other reason, including null, keeps 2.
        int i = 2;
        if (lossReason == LossReason.LOST_TO_HIGHER_BIDDER) {
            i = 102;
        } else if (lossReason == LossReason.AD_LOAD_FAIL) {
            i = 9;
        }
        return str.replace("${AUCTION_PRICE}", Double.toString(d)).replace("${MIN_BID_TO_WIN}", Double.toString(d)).replace("${AUCTION_LOSS}", Integer.toString(i));
    }
}
