package ad.platform;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.bid.AdEvent;

import java.util.Map;

/**
 * Base of the full-screen ads (show into an Activity; loadAd, load) and the banners (show into a
 * ViewGroup; loadWithListener, onPlatformEvent): each kind overrides its own, the others do nothing.
 * isReady and isCached return false unless a subclass overrides them.
 */
public abstract class AdInterstitialBase extends AdListener2 {
    public boolean show(@Nullable Activity activity) {
        return false;
    }

    public abstract void destroy();

    public void loadAd(String str, AdEvent adEvent) {
    }

    public void loadWithListener(String str, int i, AdEvent adEvent, @NonNull Map<String, Object> map) {
    }

    public void onPlatformEvent(String str, int i, @NonNull Map<String, Object> map) {
    }

    public void load(String str, Map<String, Object> map) {
    }

    public boolean show(ViewGroup viewGroup) {
        return false;
    }

    public AdInterstitialBase(AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
    }

    public AdInterstitialBase(AdAdapterContext adAdapterContext, int i) {
        super(adAdapterContext);
    }

    /** Closes the network's own ad screen when it is in front; true when one was closed. */
    public boolean isReady() {
        return false;
    }

    /** True when the network's ad can no longer be shown. */
    public boolean isCached() {
        return false;
    }

    /** Lets go of an expired ad. */
    public void reset() {
    }
}
