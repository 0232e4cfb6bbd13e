package threads;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

/**
 * The ad SDK's on-the-hour load control: in the first minutes of each hour (when every device's
 * hourly jobs run at once) background loads are put off, posted to the main thread later.
 */
public final class ThreadUtils {
    private static final int HOURLY_WINDOW_MINUTES = 5;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** True in the first minutes of an hour. */
    public static boolean shouldDelay() {
        return Calendar.getInstance().get(Calendar.MINUTE) < HOURLY_WINDOW_MINUTES;
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
