/*
 * Wraps an interstitial ActualAd created with an ActualAdListenerBridge and shows it synchronously
 * through the ad's platform object. showInterstitial returns the ad only when that platform show
 * call reports success. On any failure it passes one error to handleShowFailed and returns null.
 */
package ads.wrapper;

import android.app.Activity;
import android.content.Context;

import ad.platform.AdInterstitialBase;
import app.ads.bootstrap.AdConfig;
import app.report.AdEventReporter;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdInterstitial;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.util.UUID;

public final class InterstitialAdWrapper extends AdWrapper {

    public InterstitialAdWrapper(Context context, String optId, String adUnitId, OptAdInfoInner info, UUID createUUID) {
        super(optId, adUnitId, info, createUUID);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner info) {
        return new ActualAdInterstitial(info.getPlatformId(), info.getAdId(), new ActualAdListenerBridge(this));
    }

    /**
     * Position, prepareShow, the error report and the show listener are applied before any check,
     * so they take effect even for failed shows.
     */
    public final IRenderView showInterstitial(Activity activity, String positionId, OptAdShowListener listener) {
        ((ActualAdInterstitial) ad).setPositionId(positionId);
        ActualAdInterstitial interstitialAd = (ActualAdInterstitial) ad;
        interstitialAd.prepareShow();
        AdEventReporter.reportAdError(interstitialAd.adInfo, interstitialAd.positionId);
        interstitialAd.listener = listener;
        if (AdConfig.getInstance().isPlatformInitialized(interstitialAd.platformId) && interstitialAd.isReady() && !interstitialAd.isExpired()) {
            AdInterstitialBase platformAd = interstitialAd.platformAd;
            // Success needs a platform ad and a true result from show(activity); a false result
            // falls through to ERROR_SHOW_ERROR_CALL_SHOW_ERROR.
            if (platformAd != null && platformAd.show(activity)) {
                return interstitialAd;
            }
            // When the platform ad is missing although the ad counts as ready, the error is
            // ERROR_SHOW_ERROR_IS_NULL instead.
            if (interstitialAd.platformAd == null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL;
                interstitialAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            } else {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR;
                interstitialAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            }
        } else if (!AdConfig.getInstance().isPlatformInitialized(interstitialAd.platformId)) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT;
            interstitialAd.handleShowFailed(error.getCode(), 0, error.getMsg());
        } else if (!interstitialAd.isReady()) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD;
            interstitialAd.handleShowFailed(error.getCode(), 0, error.getMsg());
        } else if (interstitialAd.isExpired()) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED;
            interstitialAd.handleShowFailed(error.getCode(), 0, error.getMsg());
        }
        return null;
    }

}
