package executor;

import java.util.concurrent.Executor;

import scheduler.TaskScheduler;

/** The background executor as an instance, for the adapters that hand it their load tasks. */
public final class TaskExecutor implements Executor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static TaskExecutor instance() {
        return INSTANCE;
    }

    public static TaskExecutor get() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        TaskScheduler.execute(task);
    }
}
