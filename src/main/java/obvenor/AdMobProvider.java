/*
 * Factory that maps each ad format requested by the provider base class to an adapter from this
 * package, built on the Google Mobile Ads SDK. The interstitial, banner, rewarded and app-open
 * adapters are built from an AdAdapterContext, and the native adapter from an AdConfig. Rewarded
 * interstitials, the bidder token class and the win, billing and loss URLs are answered with null,
 * and init and release do nothing.
 */
package obvenor;

import android.app.Application;

import ads.bid.LossReason;
import ad.platform.AdAdapterContext;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdInterstitialBase;
import provider.AdProviderBase;
import provider.BidderTokenBase;

public final class AdMobProvider extends AdProviderBase {

   @Override
   public final AdInterstitialBase createInterstitial(AdAdapterContext context) {
      return new InterstitialAdapter(context);
   }

   /**
    * The banner is returned through the interstitial base type, since BannerAdapter extends
    * AdInterstitialBase.
    */
   @Override
   public final AdInterstitialBase createBanner(AdAdapterContext context) {
      return new BannerAdapter(context);
   }

   @Override
   public final AdInterstitialBase createRewardedAd(AdAdapterContext context) {
      return new RewardedAdapter(context);
   }

   @Override
   public final AdInterstitialBase createRewardedInterstitialAd(AdAdapterContext context) {
      return null;
   }

   @Override
   public final AdBase createNativeAd(AdConfig config) {
      return new NativeAdAdapter(config);
   }

   @Override
   public final AdBase createAppOpen(AdAdapterContext context) {
      return new AppOpenAdapter(context);
   }

   @Override
   public final void init(Application app) {
   }

   @Override
   public final void release() {
   }

   @Override
   public final Class<? extends BidderTokenBase> getBidderTokenClass() {
      return null;
   }

   @Override
   public final String buildWinUrl(String s, double d) {
      return null;
   }

   @Override
   public final String buildBillingUrl(String price, double bid) {
      return null;
   }

   @Override
   public final String buildLossUrl(String s, double d, LossReason reason) {
      return null;
   }
}
