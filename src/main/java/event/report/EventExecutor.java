/*
 * Shared pool with 20 core threads that runs the event tasks; any task it rejects, such as one
 * submitted after shutdown, is dropped without an exception.
 */
package event.report;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EventExecutor {
    public static final ScheduledThreadPoolExecutor executor  = new ScheduledThreadPoolExecutor(20) ;
    static {
        // Keep-alive only applies to threads above the core count unless core-thread timeout is
        // enabled.
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // do nothing
            }
        } );
    }
    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
