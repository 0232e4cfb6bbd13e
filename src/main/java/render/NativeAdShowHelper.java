package render;

import android.view.ViewGroup;

import container.AdContainer;

/**
 * Shows a loaded platform native ad in a parent view: the template layout is inflated into an
 * AdContainer that replaces the parent's views, and the platform binds its ad into it.
 */
public final class NativeAdShowHelper {

    private NativeAdShowHelper() {
    }

    /** A platform native ad that binds itself into a container (ad.platform.AdBase). */
    public interface NativeAd {
        boolean show(AdContainer adContainer);
    }

    /** True when the platform showed its ad; otherwise the container is taken out again. */
    public static boolean show(NativeAd nativeAd, ViewGroup parent, int templateRes) {
        AdContainer container = new AdContainer(parent.getContext(), templateRes);
        parent.removeAllViews();
        parent.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean shown = nativeAd.show(container);
        if (!shown) {
            parent.removeView(container);
        }
        return shown;
    }
}
