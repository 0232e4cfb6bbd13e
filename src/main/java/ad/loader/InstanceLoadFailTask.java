/*
 * Reports one failed instance load to an AdLoader2's load listener as a Runnable, packing the
 * stored codes and message into an OptAdError. The listener is read when run executes, not when
 * the task is built. Only an OptAdLoadExListener is notified; any other listener, or null, gets
 * nothing.
 */
package ad.loader;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class InstanceLoadFailTask implements Runnable {
    public final AdLoader2 loader;
    public final OptAdInfo adInfo;
    public final int errorCode;
    public final int errorSubCode;
    public final String errorMessage;

    public InstanceLoadFailTask(AdLoader2 loader, OptAdInfo adInfo, int errorCode, int errorSubCode, String errorMessage) {
        this.loader = loader;
        this.adInfo = adInfo;
        this.errorCode = errorCode;
        this.errorSubCode = errorSubCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        OptAdLoadListener listener = this.loader.loadListener;
        if (listener instanceof OptAdLoadExListener) {
            ((OptAdLoadExListener) listener).onInstanceLoadEnd(OptStatus.STATUS_FAILED, this.adInfo,
                    new OptAdError(this.errorCode, this.errorSubCode, this.errorMessage));
        }
    }
}
