/*
 * Runnable that lets a load be deferred: when run, it logs under the framework tag and hands the
 * stored placement id, auto-load flag and listener to the shared AdLoadController.
 */
package ads.manager2;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class DelayedLoadTask implements Runnable {
    public final boolean autoLoad;
    public final OptAdLoadListener listener;
    public final AdRequest2 request;

    public DelayedLoadTask(AdRequest2 request, boolean autoLoad, OptAdLoadListener optAdLoadListener) {
        this.request = request;
        this.autoLoad = autoLoad;
        this.listener = optAdLoadListener;
    }

    @Override
    public final void run() {
        AdLog.d("framework", "后台整点加载控制，结束");
        AdLoadController adLoadController = AdLoadController.getInstance();
        // Only the request's placementId is read; its config field plays no part here.
        adLoadController.loadAd(this.request.placementId, this.autoLoad, this.listener);
    }
}
