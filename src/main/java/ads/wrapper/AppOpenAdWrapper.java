/*
 * Wraps an app-open ActualAd created with an ActualAdListenerBridge. The show and showAppOpen
 * methods check the ad and hand the display to a ShowTask posted through TaskDispatcher. They
 * return the ad as the render view when the checks pass, and null when they fail.
 */
package ads.wrapper;

import android.app.Activity;
import android.content.Context;

import app.ads.bootstrap.AdConfig;
import ads.show.ShowTask;
import dispatch.TaskDispatcher;
import app.report.AdEventReporter;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.util.UUID;

public final class AppOpenAdWrapper extends AdWrapper {

    public AppOpenAdWrapper(Context context, String positionId, String adUnitId, OptAdInfoInner info, UUID uuid) {
        super(positionId, adUnitId, info, uuid);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner info) {
        return new ActualAdAppOpen(info.getPlatformId(), info.getAdId(), new ActualAdListenerBridge(this));
    }

    /** The SDK's OptAppOpen shows its cached ad under this name. */
    public final IRenderView show(Activity activity, String positionId, OptAdShowListener listener) {
        return showAppOpen(activity, positionId, listener);
    }

    /**
     * Position, prepareShow, the error report and the show listener are applied before any check,
     * so they take effect even when the show then fails.
     */
    public final IRenderView showAppOpen(Activity activity, String positionId, OptAdShowListener listener) {
        ((ActualAdAppOpen) ad).setPositionId(positionId);
        ActualAdAppOpen appOpenAd = (ActualAdAppOpen) ad;
        appOpenAd.prepareShow();
        AdEventReporter.reportAdError(appOpenAd.adInfo, appOpenAd.positionId);
        appOpenAd.listener = listener;
        // The ad is not shown here but posted as a ShowTask, so a non-null return means only that
        // init, readiness and expiry checks passed, not that the ad appeared.
        if (AdConfig.getInstance().isPlatformInitialized(appOpenAd.platformId) && appOpenAd.isReady() && !appOpenAd.isExpired()) {
            TaskDispatcher.getInstance().post(new ShowTask(appOpenAd, activity, 2));
        } else {
            // The first failed check, in the order init, loaded, expired, decides the single error
            // passed to handleShowFailed.
            if (!AdConfig.getInstance().isPlatformInitialized(appOpenAd.platformId)) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT;
                appOpenAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            } else if (!appOpenAd.isReady()) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD;
                appOpenAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            } else if (appOpenAd.isExpired()) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED;
                appOpenAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            }
            appOpenAd = null;
        }
        return appOpenAd;
    }
}
