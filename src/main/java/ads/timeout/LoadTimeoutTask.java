package ads.timeout;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;

/** An ad still loading when its load time is up fails with the load time-out error. */
public final class LoadTimeoutTask implements Runnable {
    public final ActualAd ad;

    public LoadTimeoutTask(ActualAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        OptAdErrorEnum error = OptAdErrorEnum.ERROR_LOAD_TIME_OUT;
        ad.onLoadFail(error.getCode(), 0, error.getMsg());
    }
}
