/*
 * Runnable that defers one banner load: when run, it passes the stored placement's id, auto-load
 * flag and listener to the shared load manager.
 */
package ads.manager;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class MixBannerDelayedLoadTask implements Runnable {

    public final MixBannerMgr placement;
    public final boolean autoLoad;
    public final OptAdLoadListener listener;

    public MixBannerDelayedLoadTask(MixBannerMgr placement, boolean autoLoad, OptAdLoadListener listener) {
        this.placement = placement;
        this.autoLoad = autoLoad;
        this.listener = listener;
    }

    @Override
    public void run() {
        MixBannerLoadManager.getInstance().load(placement.placementId, autoLoad, listener);
    }
}
