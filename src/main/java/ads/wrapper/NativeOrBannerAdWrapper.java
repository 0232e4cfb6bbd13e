/*
 * Builds either a native or a banner ActualAd for one ad unit, chosen by the configured ad type
 * when the base constructor calls createAd.
 */
package ads.wrapper;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;
import com.jalvator.ads.optActualAd.ad.ActualAdNative;

import java.util.UUID;

public final class NativeOrBannerAdWrapper extends AdWrapper<ActualAd> {

    public NativeOrBannerAdWrapper(Context context, String optId, String adUnitId, OptAdInfoInner info, UUID createUUID) {
        super(optId, adUnitId, info, createUUID);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner info) {
        // Type 3 gets a native ad with ActualAdListenerBridge; any other type gets a banner sized
        // from the config with AdBannerListenerBridge, which alone forwards onAdAvailable.
        if (info.getAdType() == 3) {
            return new ActualAdNative(info.getPlatformId(), info.getAdId(), new ActualAdListenerBridge(this));
        } else {
            return new ActualAdBanner(info.getPlatformId(), info.getAdId(), info.getBannerSize(), new AdBannerListenerBridge(this));
        }
    }
}
