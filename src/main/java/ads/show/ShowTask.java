package ads.show;

import android.app.Activity;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;

import ad.platform.AdBase;

/**
 * Shows a loaded ad on the main thread; kind 2 is the app-open ad of AppOpenAdWrapper: its
 * platform ad is shown in the activity, a missing ad or a refused show is reported as a failed show.
 */
public final class ShowTask implements Runnable {
    public final ActualAd ad;
    public final Activity activity;
    public final int kind;

    public ShowTask(ActualAd ad, Activity activity, int kind) {
        this.ad = ad;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        AdBase platformAd = ((ActualAdAppOpen) ad).platformAd;
        if (platformAd == null) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL;
            ad.handleShowFailed(error.getCode(), 0, error.getMsg());
        } else if (!platformAd.show(activity)) {
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR;
            ad.handleShowFailed(error.getCode(), 0, error.getMsg());
        }
    }
}
