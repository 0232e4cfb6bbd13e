package init;

import android.content.Context;

import event.report.EventReporter;

/**
 * The SDK start on the event thread (kind 5, ReportFlags.initSdk): opens the event store once,
 * then tells the callback.
 */
public final class InitTask implements Runnable {
    public final Context context;
    public final int kind;
    public final InitManager.InitCallback callback;

    public InitTask(Context context, int kind, InitManager.InitCallback callback) {
        this.context = context;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (InitManager.initialized.compareAndSet(false, true)) {
            EventReporter.InstanceHolder.instance.init(context);
        }
        if (callback != null) {
            callback.onInitialized();
        }
    }
}
