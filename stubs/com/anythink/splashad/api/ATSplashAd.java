// Stand-in for TopOn / AnyThink (com.anythink, not served here): never fills; loadAd() ends in onNoAdError (no fill).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

public class ATSplashAd {
    private final ATSplashExListener listener;
    private boolean loading;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /**
     * Unlike TopOn, which requests an ad, this always ends in onNoAdError with no fill.
     */
    public void loadAd() {
        loading = true;
        NoFill.post(() -> {
            loading = false;
            if (listener != null) {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, false, null);
    }

    /**
     * Shows nothing here, unlike TopOn.
     */
    public void show(Activity activity, ViewGroup container) {
    }
}
