package app.billing;

import java.util.concurrent.Callable;

import app.pay.QueryTask;

/** Hands a product query to the billing connection (on the main thread, where it runs). */
public final class EnqueueQueryTask implements Callable<Void> {
    public final GooglePayManager.GooglePayStateManager stateManager;
    public final QueryTask task;

    public EnqueueQueryTask(GooglePayManager.GooglePayStateManager stateManager, QueryTask task) {
        this.stateManager = stateManager;
        this.task = task;
    }

    @Override
    public Void call() {
        stateManager.enqueueQuery(task);
        return null;
    }
}
