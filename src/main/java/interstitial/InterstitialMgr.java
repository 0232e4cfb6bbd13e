package interstitial;

import android.app.Activity;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import ads.manager2.AdManagerSingleton;
import ads.wrapper.AdWrapper;
import ads.wrapper.InterstitialAdWrapper;
import lifecycle.ActivityStack;

/**
 * One interstitial placement of OptInterstitial: shows its best cached ad (or one of a platform)
 * and keeps it as the showing ad, as OptAppOpen does for app-open ads. AdMob and platform 6 ads
 * are not shown while the app is in the background unless the show is forced.
 */
public final class InterstitialMgr {
    public final String placementId;
    public AdWrapper showingAd;

    public InterstitialMgr(String placementId) {
        this.placementId = placementId;
    }

    public IRenderView show(Activity activity, String positionId, boolean forceShow, OptAdShowListener listener) {
        return showAd(AdManagerSingleton.getInstance().getReadyAd(placementId), activity, positionId, forceShow, listener);
    }

    public IRenderView showPlatform(Activity activity, String positionId, boolean forceShow, int platformId, OptAdShowListener listener) {
        return showAd(AdManagerSingleton.getInstance().getReadyAdByPlatform(placementId, platformId), activity, positionId, forceShow, listener);
    }

    private IRenderView showAd(AdWrapper adWrapper, Activity activity, String positionId, boolean forceShow, OptAdShowListener listener) {
        showingAd = adWrapper;
        if (adWrapper == null) {
            fail(listener, OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD);
            return null;
        }
        int platformId = adWrapper.adInfo == null ? 0 : adWrapper.adInfo.getPlatformId();
        if (!forceShow && (platformId == 4 || platformId == 6) && !ActivityStack.Holder.INSTANCE.isForeground) {
            fail(listener, OptAdErrorEnum.ERROR_SHOW_ERROR_BACKGROUND_SHOW);
            return null;
        }
        IRenderView view = ((InterstitialAdWrapper) adWrapper).showInterstitial(activity, positionId, listener);
        AdManagerSingleton.getInstance().removeAd(adWrapper);
        return view;
    }

    private static void fail(OptAdShowListener listener, OptAdErrorEnum error) {
        if (listener != null) {
            listener.onAdShowFailed(null, new OptAdError(error.getCode(), 0, error.getMsg()));
        }
    }
}
