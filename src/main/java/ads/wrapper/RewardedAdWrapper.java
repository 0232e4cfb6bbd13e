/*
 * Wraps a rewarded ActualAd created with an ActualAdListenerBridge and shows it synchronously
 * through its platformRewardedAd object. showRewarded returns the ad only when that object's show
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
import com.jalvator.ads.optActualAd.ad.ActualAdRewarded;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.optAdApi.renderview.IRenderView;

import java.util.UUID;

public final class RewardedAdWrapper extends AdWrapper {

    public RewardedAdWrapper(Context context, String optId, String adUnitId, OptAdInfoInner info, UUID createUUID) {
        super(optId, adUnitId, info, createUUID);
    }

    @Override
    public final ActualAd createAd(OptAdInfoInner info) {
        return new ActualAdRewarded(info.getPlatformId(), info.getAdId(), new ActualAdListenerBridge(this));
    }

    /**
     * Position, prepareShow, the error report and the show listener are applied before any check,
     * so they take effect even for failed shows.
     */
    public final IRenderView showRewarded(Activity activity, String positionId, OptAdShowListener listener) {
        ((ActualAdRewarded) ad).setPositionId(positionId);
        ActualAdRewarded rewardedAd = (ActualAdRewarded) ad;
        rewardedAd.prepareShow();
        AdEventReporter.reportAdError(rewardedAd.adInfo, rewardedAd.positionId);
        rewardedAd.listener = listener;
        if (AdConfig.getInstance().isPlatformInitialized(rewardedAd.platformId) && rewardedAd.isReady() && !rewardedAd.isExpired()) {
            AdInterstitialBase platformAd = rewardedAd.platformRewardedAd;
            // Success needs a platform ad and a true result from show(activity); a false result
            // falls through to ERROR_SHOW_ERROR_CALL_SHOW_ERROR.
            if (platformAd != null && platformAd.show(activity)) {
                return rewardedAd;
            }
            // When platformRewardedAd is missing although the ad counts as ready, the error is
            // ERROR_SHOW_ERROR_IS_NULL instead.
            if (rewardedAd.platformRewardedAd == null) {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL;
                rewardedAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            } else {
                OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR;
                rewardedAd.handleShowFailed(error.getCode(), 0, error.getMsg());
            }
        } else if (!AdConfig.getInstance().isPlatformInitialized(rewardedAd.platformId)) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT;
            rewardedAd.handleShowFailed(error.getCode(), 0, error.getMsg());
        } else if (!rewardedAd.isReady()) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD;
            rewardedAd.handleShowFailed(error.getCode(), 0, error.getMsg());
        } else if (rewardedAd.isExpired()) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED;
            rewardedAd.handleShowFailed(error.getCode(), 0, error.getMsg());
        }
        return null;
    }
}
