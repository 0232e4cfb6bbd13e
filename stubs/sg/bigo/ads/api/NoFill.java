// Stand-in for Bigo Ads (sg.bigo.ads, not served here): the one answer every stand-in load gives, later on the main thread.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void answer(AdLoadListener<?> listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "no fill (Bigo stand-in: no ads served here)")));
        }
    }
}
