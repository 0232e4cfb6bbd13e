/*
 * Loads and displays a Meta banner in one of two forms: a standard AdView, or a NativeBannerAd
 * drawn into an inflated layout. loadBanner records the ad id and chooses the form from the
 * options map and the size type. It attaches a listener that turns the SDK's load, impression,
 * click and error callbacks into the base class's notify calls. show only works after a load has
 * set one of the two ad objects, and then replaces the container's contents with that ad. destroy
 * releases whichever SDK objects exist.
 */
package app.ads.meta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.telrenia.android.localnews.jp.R;

import java.util.Map;
import java.util.Objects;

import ad.platform.AdAdapterContext;
import ad.platform.AdInterstitialBase;
import ads.bid.AdEvent;
import app.AppContext;
import logging.AdLogger;

public final class MetaBannerAd extends AdInterstitialBase {
    /**
     * Id from the latest loadBanner call; the listeners read it for their log lines.
     */
    public String adId = "";
    /**
     * Set only by the standard-banner path of loadBanner. show checks it first, so it takes
     * precedence whenever it is non-null.
     */
    public AdView bannerView;
    /**
     * Set only by the native-banner path, and cleared again by destroy.
     */
    public NativeBannerAd nativeBannerAd;

    /**
     * Forwards standard-banner SDK callbacks to the enclosing ad's notify methods.
     */
    public final class BannerAdListener implements AdListener {
        /**
         * Shown is reported when the SDK logs the impression, not when show adds the view.
         */
        @Override
        public final void onLoggingImpression(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [Banner] show成功，adId："), MetaBannerAd.this.adId, "third");
            MetaBannerAd.this.notifyShown();
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [Banner] 加载成功，adId："), MetaBannerAd.this.adId, "third");
            MetaBannerAd.this.notifyLoaded();
        }

        @Override
        public final void onAdClicked(Ad ad) {
            AdLogger.log(new StringBuilder("[Meta] [Banner] 点击，adId："), MetaBannerAd.this.adId, "third");
            MetaBannerAd.this.notifyClicked();
        }

        @Override
        public final void onError(Ad ad, AdError adError) {
            AdLog.d("third", "[Meta] [Banner] 加载失败，adId：" + MetaBannerAd.this.adId + " code：" + adError.getErrorCode() + " message：" + adError.getErrorMessage());
            // Reports the fixed code -1001 together with Meta's own error code and message.
            MetaBannerAd.this.notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }
    }

    public MetaBannerAd(AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 0);
    }

    /**
     * Passes a null bid payload, so loadBanner skips withBid.
     */
    @Override
    public final void onPlatformEvent(String adId, int adSizeType, @NonNull Map<String, Object> map) {
        loadBanner(adId, adSizeType, null, map);
    }

    @Override
    public final void loadWithListener(String adId, int adSizeType, AdEvent adEvent, @NonNull Map<String, Object> map) {
        // adEvent must not be null. A null payload inside it also makes loadBanner skip withBid.
        loadBanner(adId, adSizeType, adEvent.payload, map);
    }

    @Override
    public final boolean show(ViewGroup viewGroup) {
        AdLogger.log(new StringBuilder("[Meta] [Banner] 开始调用show，adId："), this.adId, "third");
        if (this.bannerView != null) {
            AdLog.d("third", "[Meta] [Banner] 开始show，adId：" + this.adId);
            // Clearing the container first leaves only this ad's view in it.
            viewGroup.removeAllViews();
            viewGroup.addView(this.bannerView);
            return true;
        }
        NativeBannerAd nativeBannerAd = this.nativeBannerAd;
        if (nativeBannerAd != null) {
            AdLogger.log(new StringBuilder("[Meta] [NativeBanner] 开始show，adId："), this.adId, "third");
            // Detaching the ad from any earlier layout lets it be registered to the fresh layout
            // built below; each show inflates a new one.
            nativeBannerAd.unregisterView();
            Context applicationContext = AppContext.getInstance().getContext();
            // Inflated with the application context and no parent, so the root is added to the
            // container by hand at the end.
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(applicationContext).inflate(R.layout.view_native_banner, null);
            RelativeLayout relativeLayout = (RelativeLayout) nativeAdLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(applicationContext, nativeBannerAd, nativeAdLayout);
            relativeLayout.removeAllViews();
            // The AdOptionsView goes at index 0 of the choices container, after the container is
            // emptied.
            relativeLayout.addView(adOptionsView, 0);
            TextView textView = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);
            TextView socialContextView = (TextView) nativeAdLayout.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabelView = (TextView) nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
            MediaView mediaView = (MediaView) nativeAdLayout.findViewById(R.id.native_icon_view);
            Button button = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            button.setText(nativeBannerAd.getAdCallToAction());
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. Without a call to action the button is
            // hidden but still keeps its space.
            button.setVisibility(nativeBannerAd.hasCallToAction() ? 0 : 4);
            textView.setText(nativeBannerAd.getAdvertiserName());
            socialContextView.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());
            // The MediaView found under native_icon_view is passed as the icon view for this
            // registration.
            nativeBannerAd.registerViewForInteraction(nativeAdLayout, mediaView);
            viewGroup.removeAllViews();
            viewGroup.addView(nativeAdLayout);
            return true;
        }
        // Neither ad object is set, so nothing is added to the container.
        return false;
    }

    public final void loadBanner(String adId, int adSizeType, String bidPayload, @NonNull Map<String, Object> map) {
        this.adId = adId;
        Context applicationContext = AppContext.getInstance().getContext();
        // The native form is picked only when the map value equals Integer 110101. A missing key,
        // or a Long 110101L, fails Objects.equals and falls through to the standard banner.
        if (Objects.equals(map.get("arg_ad_banner_style"), Integer.valueOf(110101))) {
            AdLog.d("third", "[Meta] [NativeBanner] 开始加载，adId：" + adId);
            this.nativeBannerAd = new NativeBannerAd(applicationContext, adId);
            // Each native load gets its own listener holding this call's ad id.
            MetaNativeBannerListener metaNativeBannerListener = new MetaNativeBannerListener(this, adId);
            NativeAdBase.NativeAdLoadConfigBuilder buildLoadAdConfig = this.nativeBannerAd.buildLoadAdConfig();
            // The bid payload is attached only when present.
            if (bidPayload != null) {
                buildLoadAdConfig = buildLoadAdConfig.withBid(bidPayload);
            }
            this.nativeBannerAd.loadAd(buildLoadAdConfig.withAdListener(metaNativeBannerListener).build());
            return;
        }
        AdLog.d("third", "[Meta] [Banner] 开始加载，adId：" + adId);
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        // Size type 1002 selects the 250-high rectangle; every other value gives the 50-high
        // banner.
        if (adSizeType == 1002) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        }
        this.bannerView = new AdView(applicationContext, adId, adSize);
        AdView.AdViewLoadConfigBuilder bannerConfigBuilder = this.bannerView.buildLoadAdConfig();
        if (bidPayload != null) {
            bannerConfigBuilder = bannerConfigBuilder.withBid(bidPayload);
        }
        this.bannerView.loadAd(bannerConfigBuilder.withAdListener(new BannerAdListener()).build());
    }

    @Override
    public final void destroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        // Unregistering before destroy detaches the ad from the layout that show registered.
        // Nulling the field makes show fall through for this form afterwards.
        if (this.nativeBannerAd != null) {
            this.nativeBannerAd.unregisterView();
            this.nativeBannerAd.destroy();
            this.nativeBannerAd = null;
        }
    }
}
