// Stand-in for TopOn / AnyThink (com.anythink, not served here): posts a failure callback later on the main thread, as the SDK calls back there.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
