/*
 * Reports one failed instance load to an AdCacheStrategy's listener as a Runnable, packing the
 * stored codes and message into an OptAdError. The listener is read when run executes, not at
 * construction. Only an OptAdLoadExListener is notified; any other listener, or null, gets
 * nothing.
 */
package ad.loader;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class LoadFailTask implements Runnable {
    public final AdCacheStrategy loader;
    public final OptAdInfo adInfo;
    public final int errorCode;
    public final int errorSubCode;
    public final String errorMessage;

    public LoadFailTask(AdCacheStrategy loader, OptAdInfo adInfo, int errorCode, int errorSubCode, String errorMessage) {
        this.loader = loader;
        this.adInfo = adInfo;
        this.errorCode = errorCode;
        this.errorSubCode = errorSubCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        OptAdLoadListener listener = this.loader.listener;
        if (listener instanceof OptAdLoadExListener) {
            ((OptAdLoadExListener) listener).onInstanceLoadEnd(OptStatus.STATUS_FAILED, this.adInfo,
                    new OptAdError(this.errorCode, this.errorSubCode, this.errorMessage));
        }
    }
}
