package ad.platform;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.bid.AdEvent;

import java.util.Map;

/**
 * Interstitial variant shown into a ViewGroup; isReady and isCached return false unless a subclass
 * overrides them.
 */
public abstract class AdInterstitialBase extends AdListener2 {
    public abstract boolean canShow(@Nullable Activity activity);

    public abstract void destroy();

    public abstract void loadAd(String str, AdEvent adEvent);

    public abstract void loadWithListener(String str, int i, AdEvent adEvent, @NonNull Map map);

    public abstract void onPlatformEvent(String str, int i, @NonNull Map map);

    public abstract void reportEvent(String str, Map map);

    public abstract boolean show(ViewGroup viewGroup);

    public AdInterstitialBase(AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
    }

    public AdInterstitialBase(AdAdapterContext adAdapterContext, int i) {
        super(adAdapterContext);
    }

    public boolean isReady() {
        return false;
    }

    public boolean isCached() {
        return false;
    }

    public void reset() {
    }
}
