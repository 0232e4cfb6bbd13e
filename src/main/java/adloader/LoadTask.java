/*
 * A Runnable that bundles a request, an auto-load flag and a listener so a load can be run later
 * or handed to an executor; run passes the request's placement id to AdLoaderManager.loadAd.
 */
package adloader;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class LoadTask implements Runnable {

    public final AdRequest2 request;
    public final boolean autoLoad;
    public final OptAdLoadListener listener;

    public LoadTask(AdRequest2 request, boolean autoLoad, OptAdLoadListener listener) {
        this.request = request;
        this.autoLoad = autoLoad;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdLoaderManager.getInstance().loadAd(request.placementId, autoLoad, listener);
    }
}
