/*
 * Holds a placement id and a NativeAdWrapper for one native request; the placement is read by
 * NativeDelayedLoadTask.
 */
package app.ads.loader;

import ads.wrapper.NativeAdWrapper;

public final class NativeMgr {
    public NativeAdWrapper config;
    public String placement;

    public NativeMgr(String placement) {
        this.placement = placement;
    }
}
