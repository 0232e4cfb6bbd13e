/*
 * Relays native-banner SDK callbacks to the MetaBannerAd that started the load, using the ad id
 * captured when loadBanner built this listener. Load, impression, click and error map to
 * notifyLoaded, notifyShown, notifyClicked and notifyLoadFailed; media downloads are ignored.
 */
package app.ads.meta;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.jalvator.ads.admanager.log.AdLog;

import logging.AdLogger;

public final class MetaNativeBannerListener implements NativeAdListener {
    public final MetaBannerAd banner;
    /**
     * Fixed at construction, so log lines keep the id of the load that made this listener even if
     * the banner loads again.
     */
    public final String adId;

    @Override
    public final void onLoggingImpression(Ad ad) {
        AdLogger.log(new StringBuilder("[Meta] [NativeBanner] show成功，adId："), this.adId, "third");
        this.banner.notifyShown();
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    public MetaNativeBannerListener(MetaBannerAd metaBannerAd, String str) {
        this.banner = metaBannerAd;
        this.adId = str;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        AdLogger.log(new StringBuilder("[Meta] [NativeBanner] 加载成功，adId："), this.adId, "third");
        this.banner.notifyLoaded();
    }

    @Override
    public final void onAdClicked(Ad ad) {
        AdLogger.log(new StringBuilder("[Meta] [NativeBanner] 点击，adId："), this.adId, "third");
        this.banner.notifyClicked();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        AdLog.d("third", "[Meta] [NativeBanner] 加载失败，adId：" + this.adId + " code：" + adError.getErrorCode() + " message：" + adError.getErrorMessage());
        // Uses -1001 with Meta's code and message, as the standard banner listener does.
        this.banner.notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
    }
}
