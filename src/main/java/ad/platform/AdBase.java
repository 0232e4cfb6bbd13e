package ad.platform;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.bid.AdEvent;
import container.AdContainer;
import render.NativeAdShowHelper;

import java.util.Map;

/**
 * Base of the native ads (load, shown into an AdContainer) and the open-screen ads
 * (onPlatformEvent, shown into an Activity): each kind overrides its own, the others do nothing.
 * isReady and isCached return false and reset does nothing unless a subclass overrides them.
 */
public abstract class AdBase extends AdListener2 implements NativeAdShowHelper.NativeAd {
    public abstract void destroy();

    public abstract void loadAd(String str, AdEvent adEvent);

    public boolean show(@Nullable Activity activity) {
        return false;
    }

    public AdBase(AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
    }

    /**
     * An AdConfig is also an AdAdapterContext, so notifyFinish can reach it.
     */
    public AdBase(AdConfig adConfig) {
        super(adConfig);
    }

    /** Closes the network's own ad screen when it is in front; true when one was closed. */
    public boolean isReady() {
        return false;
    }

    /** True when the network's ad can no longer be shown. */
    public boolean isCached() {
        return false;
    }

    public boolean show(AdContainer adContainer) {
        return false;
    }

    public void onPlatformEvent(int i, String str, Map<String, Object> map) {
    }

    public void load(String str, @NonNull Map<String, Object> map) {
    }

    /** Lets go of an expired ad. */
    public void reset() {
    }
}
