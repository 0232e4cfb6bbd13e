/*
 * Runnable that starts a native load for a NativeMgr's placement through the NativeLoadManager
 * singleton. The placement is read when run executes, not when the task is built.
 */
package app.ads.loader;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

public final class NativeDelayedLoadTask implements Runnable {
    public final boolean autoLoad;
    public final OptAdLoadListener listener;
    public final NativeMgr request;

    public NativeDelayedLoadTask(NativeMgr nativeMgr, boolean autoLoad, OptAdLoadListener optAdLoadListener) {
        this.request = nativeMgr;
        this.autoLoad = autoLoad;
        this.listener = optAdLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NativeLoadManager.getInstance().load(this.request.placement, this.autoLoad, this.listener);
    }
}
