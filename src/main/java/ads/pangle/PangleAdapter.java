/*
 * Turns bid templates into win, loss and billing URLs by filling three auction macros, and acts as
 * the provider factory for the Pangle ad formats. Each create method returns a fresh adapter built
 * from the given context or config. init ignores the Application and calls prepare on the base
 * class's bidder token. getBidderTokenClass names PangleSdkAdapter as the token type. release has
 * an empty body.
 */
package ads.pangle;

import android.app.Application;

import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;
import ads.bid.LossReason;
import provider.AdProviderBase;
import provider.BidderTokenBase;

public final class PangleAdapter extends AdProviderBase {
    /**
     * Both price macros get pa and the loss macro gets 0. For example, pa 1.25 turns
     * p=${AUCTION_PRICE}&l=${AUCTION_LOSS} into p=1.25&l=0. A null template returns null.
     * Double.toString can also produce forms like 1.0E7.
     */
    @Override
    public final String buildWinUrl(String adm, double pa) {
        if (adm == null) {
            return null;
        }
        return adm.replace("${AUCTION_PRICE}", Double.toString(pa))
                .replace("${MIN_BID_TO_WIN}", Double.toString(pa))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public final String buildLossUrl(String adm, double winPa, LossReason loseCode) {
        if (adm == null) {
            return null;
        }
        // LOST_TO_HIGHER_BIDDER gives 102 and AD_LOAD_FAIL gives 9. Any other reason, null
        // included, falls through to 2. Both price macros carry winPa, the winning price, rather
        // than this bidder's own.
        int code;
        if (loseCode == LossReason.LOST_TO_HIGHER_BIDDER) {
            code = 102;
        } else if (loseCode == LossReason.AD_LOAD_FAIL) {
            code = 9;
        } else {
            code = 2;
        }
        return adm.replace("${AUCTION_PRICE}", Double.toString(winPa))
                .replace("${MIN_BID_TO_WIN}", Double.toString(winPa))
                .replace("${AUCTION_LOSS}", Integer.toString(code));
    }

    /**
     * Does the same substitution as buildWinUrl, using bidPrice with loss code 0.
     */
    @Override
    public final String buildBillingUrl(String adm, double bidPrice) {
        if (adm == null) {
            return null;
        }
        return adm.replace("${AUCTION_PRICE}", Double.toString(bidPrice))
                .replace("${MIN_BID_TO_WIN}", Double.toString(bidPrice))
                .replace("${AUCTION_LOSS}", Integer.toString(0));
    }

    @Override
    public final void release() {
    }

    @Override
    public final Class<? extends BidderTokenBase> getBidderTokenClass() {
        return PangleSdkAdapter.class;
    }

    @Override
    public final void init(Application application) {
        getBidderToken().prepare();
    }

    @Override
    public final AdBase createNativeAd(AdConfig adConfig) {
        return new NativeAdLoader(adConfig);
    }

    /**
     * Returns null, so this provider creates no rewarded interstitial.
     */
    @Override
    public final AdInterstitialBase createRewardedInterstitialAd(AdAdapterContext ctx) {
        return null;
    }

    @Override
    public final AdInterstitialBase createRewardedAd(AdAdapterContext ctx) {
        return new RewardedAdLoader(ctx);
    }

    @Override
    public final AdInterstitialBase createInterstitial(AdAdapterContext ctx) {
        return new PangleInterstitialAdapter(ctx);
    }

    @Override
    public final AdBase createAppOpen(AdAdapterContext ctx) {
        return new PangleAppOpenAdapter(ctx);
    }

    @Override
    public final AdInterstitialBase createBanner(AdAdapterContext ctx) {
        return new PangleBannerAdapter(ctx);
    }
}
