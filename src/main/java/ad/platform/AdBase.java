package ad.platform;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.bid.AdEvent;
import container.AdContainer;

import java.util.Map;

/**
 * Base for loadable, showable ads; isReady and isCached return false and reset does nothing unless
 * a subclass overrides them.
 */
public abstract class AdBase extends AdListener2 {
    public abstract void destroy();

    public abstract void loadAd(String str, AdEvent adEvent);

    public abstract void loadWithListener(String str, AdEvent adEvent);

    public abstract boolean show(@Nullable Activity activity);

    public AdBase(AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
    }

    /**
     * An AdConfig is also an AdAdapterContext, so notifyFinish can reach it.
     */
    public AdBase(AdConfig adConfig) {
        super(adConfig);
    }

    public boolean isReady() {
        return false;
    }

    public boolean isCached() {
        return false;
    }

    public boolean onCustomEvent(AdContainer adContainer) {
        return false;
    }

    public abstract void onPlatformEvent(int i, String str, Map map);

    public abstract void reportEvent(String str, @NonNull Map map);

    public void reset() {
    }
}
