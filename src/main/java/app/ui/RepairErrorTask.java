package app.ui;

import java.util.concurrent.Callable;

import app.config.RepairListener;

/** Tells a repair listener, on the thread it runs on (the UI thread), that the repair failed with a code. */
public final class RepairErrorTask implements Callable<Void> {
    public final RepairListener listener;
    public final int code;

    public RepairErrorTask(RepairListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public Void call() {
        if (listener != null) {
            listener.onError(code);
        }
        return null;
    }
}
