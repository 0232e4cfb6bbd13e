/*
 * Wraps a native ActualAd created with an ActualAdListenerBridge, with no show method of its own,
 * so AdWrapper provides all loading and event handling.
 */
package ads.wrapper;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdNative;

import java.util.UUID;

public final class NativeAdWrapper extends AdWrapper {

    public NativeAdWrapper(Context context, String optId, String adUnitId, OptAdInfoInner info, UUID createUUID) {
        super(optId, adUnitId, info, createUUID);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner info) {
        return new ActualAdNative(info.getPlatformId(), info.getAdId(), new ActualAdListenerBridge(this));
    }
}
