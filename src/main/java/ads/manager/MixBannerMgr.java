/*
 * Renders the next cached ad for one placement into a caller's container. renderAd takes a ready
 * wrapper from the shared cache, shows it as a banner or a native ad depending on its runtime
 * type, then removes it from the cache so it is not shown again. With nothing cached it reports a
 * show failure to the listener and hands the failure to the cache.
 */
package ads.manager;

import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdBanner;
import com.jalvator.ads.optActualAd.ad.ActualAdNative;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import ads.wrapper.NativeOrBannerAdWrapper;

public final class MixBannerMgr {
    public String placementId;
    /**
     * Last wrapper taken by renderAd; set to null when the cache had none.
     */
    public NativeOrBannerAdWrapper cachedAd;
    public MixBannerMgr(String placementId) {
        this.placementId = placementId;
    }

    public IRenderView renderAd(
            ViewGroup container,
            String renderTag,
            int imageWidth,
            int adChoiceIconSize,
            OptAdRenderShowListener listener
    ) {
        ActualAd renderView = null;
        cachedAd = MixBannerCache.getInstance().getReadyAd(placementId);
        if (this.cachedAd != null) {
            ActualAd actualAd = this.cachedAd.ad;
            if (actualAd instanceof ActualAdBanner) {
                ActualAdBanner banner = (ActualAdBanner) actualAd;
                renderView = banner;
                banner.setPositionId(renderTag);
                banner.showInto(container, imageWidth, listener);
            } else if (actualAd instanceof ActualAdNative) {
                ActualAdNative nativeAd = (ActualAdNative) actualAd;
                renderView = nativeAd;
                nativeAd.setPositionId(renderTag);
                nativeAd.show(container, adChoiceIconSize, listener);
            }

            // Removed whether or not its type matched, so an ad of another type is dropped and
            // null is returned.
            MixBannerCache.getInstance().removeAd(cachedAd);
        } else if (listener != null) {
            OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getCode(), 0,
                    OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD.getMsg());
            listener.onAdShowFailed(null, error);
            MixBannerCache.getInstance().handleShowFailed(placementId, listener);
        }
        return renderView;
    }

}
