// Stand-in for Pangle (com.bytedance.sdk.openadsdk, not served here): the one answer every stand-in load gives, later on the main thread.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

public final class PAGNoFill {
    public static final int NO_FILL = 20001;

    private PAGNoFill() {
    }

    public static void answer(PAGLoadListener<?> listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill (Pangle stand-in: no ads served here)"));
        }
    }
}
