/*
 * Receives each native ad loaded by the AdLoader from AdmobNativeAd.load and decides what the
 * owner reports. The first ad becomes the owner's nativeAd and later ones are queued; every ad
 * gets a paid-event listener. If the current ad's source id maps to a network id, the price is
 * compared here and notifyLoadedFromNetwork is called. Otherwise AdmobNativeAd.reportEcpm does the
 * same comparison and calls notifyLoaded.
 */
package admob.ads;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.jalvator.ads.optUtils.AdmobEcpmUtil;

import java.util.UUID;

import logging.AdLogger;
import app.ads.EcpmReporter;
import pricing.PriceConverter;

public final class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The owner's last server ecpm, or -1 when none was supplied. It is the bar only when no
     * cached ecpm exists.
     */
    public final double fallbackPrice;
    /**
     * The floor sent with the request, or -1 when none was given.
     */
    public final double price;
    public final AdmobNativeAd owner;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        double price = this.price;
        double fallbackPrice = this.fallbackPrice;
        AdmobNativeAd ad = this.owner;
        if (ad.nativeAd == null) {
            ad.nativeAd = nativeAd;
        } else {
            ad.pendingAds.add(nativeAd);
            ad.pendingAdIds.add(UUID.randomUUID());

        }
        // The paid listener receives the floor price, not a value reported by the SDK.
        nativeAd.setOnPaidEventListener(new AdPaidEventListener(ad, price));

        AdLogger.logAppend(new StringBuilder("[Admob] [原生] 加载成功，adId："), ad.adUnitId, "third");
        // A positive floor counts as a successful priced request and sets the owner's ecpm from
        // the converted floor.
        if (price > 0) {
            EcpmReporter.getInstance().recordRequestSuccess(ad.adUnitId, price);
            ad.ecpm = PriceConverter.convert(price);
        }
        // A null response info throws into the catch below, and the load is then still reported
        // through reportEcpm.
        try {
            // 这里读取的是当前展示用的广告（第一个加载成功的）
            AdapterResponseInfo loadedAdapterResponseInfo = ad.nativeAd.getResponseInfo().getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                ad.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                ad.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                int networkId = AdmobUtils.getNetworkId(ad.adSourceId);
                if (networkId > -1) {
                    if (price > 1.0E-12d) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(ad.adUnitId);
                        sb.append("_");
                        sb.append(4);
                        double ecpm = AdmobEcpmUtil.getInstance().getEcpm(sb.toString());
                        // For example, price 2.0 against a cached 1.5 updates the price. With no
                        // cached value and a fallback of 2.5, it does not.
                        if (ecpm > 1.0E-12d) {
                            if (price > ecpm) {
                                ad.updatePrice(price);
                            }
                        } else if (price > fallbackPrice) {
                            ad.updatePrice(price);
                        }
                    }
                    ad.notifyLoadedFromNetwork(networkId);
                } else {
                    AdmobNativeAd.reportEcpm(ad, price, fallbackPrice);
                }
            } else {
                AdmobNativeAd.reportEcpm(ad, price, fallbackPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdmobNativeAd.reportEcpm(ad, price, fallbackPrice);
        }

    }

    /**
     * The argument order matches the fields: the second argument is the floor and the third is the
     * fallback.
     */
    public NativeLoadedListener(final AdmobNativeAd admobNativeAd, final double price, final double fallbackPrice) {
        this.owner = admobNativeAd;
        this.price = price;
        this.fallbackPrice = fallbackPrice;
    }
}
