package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's background threads and the main thread: runs work at once, later, or on the main
 * thread. Delayed work can be cancelled through the future that schedule returns.
 */
public final class TaskScheduler {
    private static final ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(4);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        EXECUTOR.setRemoveOnCancelPolicy(true);
    }

    private TaskScheduler() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static RunnableScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return (RunnableScheduledFuture<?>) EXECUTOR.schedule(task, delay, unit);
    }

    /** Cancels delayed work that has not started; a null future is ignored. */
    public static void cancel(RunnableScheduledFuture<?> future) {
        if (future != null) future.cancel(false);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(int delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }
}
