package dispatch;

import scheduler.TaskScheduler;

/** Runs the ad callbacks on the main thread. */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        TaskScheduler.post(task);
    }
}
