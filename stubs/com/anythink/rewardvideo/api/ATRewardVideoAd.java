// Stand-in for TopOn / AnyThink (com.anythink, not served here): never fills; load() ends in onRewardedVideoAdFailed (no fill).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean loading;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /**
     * Unlike TopOn, which requests an ad, this always reports onRewardedVideoAdFailed with no
     * fill.
     */
    public void load() {
        loading = true;
        NoFill.post(() -> {
            loading = false;
            if (listener != null) {
                listener.onRewardedVideoAdFailed(AdError.noFill());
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
    public void show(Activity activity) {
    }
}
