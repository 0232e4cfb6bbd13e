// Stand-in for TopOn / AnyThink (com.anythink, not served here): never fills; makeAdRequest() ends in onNativeAdLoadFail (no fill).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NoFill;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private boolean loading;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void makeAdRequest() {
        loading = true;
        NoFill.post(() -> {
            loading = false;
            if (listener != null) {
                listener.onNativeAdLoadFail(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, false, null);
    }

    /** The next loaded ad, or null: here always null. */
    public NativeAd getNativeAd() {
        return null;
    }
}
