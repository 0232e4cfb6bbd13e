/*
 * Wraps a banner ActualAd built with the configured banner size and an AdBannerListenerBridge, and
 * renders it into a container supplied by the caller.
 */
package ads.wrapper;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.util.UUID;

public final class BannerAdWrapper extends AdWrapper {

    public BannerAdWrapper(Context context, String optId, String adUnitId, OptAdInfoInner info, UUID createUUID) {
        super(optId, adUnitId, info, createUUID);
        info.getBannerSize();
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner info) {
        return new ActualAdBanner(info.getPlatformId(), info.getAdId(), info.getBannerSize(), new AdBannerListenerBridge(this));
    }

    /**
     * Unlike the full-screen wrappers this checks neither init, readiness nor expiry and never
     * returns null; showInto receives the container, screen width and listener.
     */
    public final IRenderView showBanner(ViewGroup callerContainer, int screenWidth, String positionId, OptAdShowListener listener) {
        ((ActualAdBanner) ad).setPositionId(positionId);
        ActualAdBanner bannerAd = (ActualAdBanner) ad;
        bannerAd.showInto(callerContainer, screenWidth, listener);
        if (adInfo != null) {
            adInfo.getPlacementAdType();
        }
        return bannerAd;
    }
}
