// Stand-in for TopOn / AnyThink (com.anythink, not served here): a banner that never fills; loadAd() ends in onBannerFailed (no fill).
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerExListener listener;
    private boolean loading;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here, unlike the SDK, which loads ads for the given placement.
     */
    public void setPlacementId(String placementId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void loadAd() {
        loading = true;
        NoFill.post(() -> {
            loading = false;
            if (listener != null) {
                listener.onBannerFailed(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, false, null);
    }

    public void destroy() {
    }
}
