/*
 * Starts the ad SDK's reporting side and records that it ran. initSdk installs an InitListener on
 * the event reporter and hands an InitTask to EventExecutor. When the task's callback fires,
 * enabled is set and start reports an init-status event, initializes AdConfig and reports
 * registration when needed. Only the first start begins a task that reschedules itself after 1
 * minute when the first-init flag is true, otherwise after a new random 60 to 119 minutes each
 * time.
 */
package app.ads.bootstrap;

import android.content.Context;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import log.LogConfig;
import app.storage.PrefStore;
import init.InitManager;
import init.InitTask;
import event.report.EventExecutor;
import app.report.AdEventReporter;
import app.report.EventReporter;
import ad.events.InitStatusEvent;
import scheduler.TaskScheduler;

public final class ReportFlags {
    public static volatile ReportFlags sInstance;
    /**
     * Flipped once by start, so only one reschedule chain begins per process.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public boolean registered = false;
    /** Ad events are reported (app/report) once the SDK start ran. */
    public volatile boolean enabled = false;

    public static ReportFlags getInstance() {
        if (sInstance == null) {
            synchronized (ReportFlags.class) {
                if (sInstance == null) {
                    sInstance = new ReportFlags();
                }
            }
        }

        return sInstance;
    }

    /**
     * isDebug can only switch LogConfig.enabled on, never back off.
     */
    public void initSdk(final Context context, boolean isDebug, final boolean isFirstInit) {

        Context appContext = context.getApplicationContext();
        InitManager.InitCallback initCallback = new InitManager.InitCallback() {
            @Override
            public void onInitialized() {
                enabled = true;
                // isFirstInit is passed as both retry and isFirstInit, so one flag picks the
                // reschedule delay and gates the registration report.
                start(ReportFlags.this, appContext, isFirstInit, isFirstInit);
            }
        };

        InitListener reportCallback = new InitListener();
        AtomicBoolean initialized = InitManager.initialized;

        if (isDebug) {
            LogConfig.enabled = isDebug;
        }
        event.report.EventReporter.InstanceHolder.instance.listener = reportCallback;
        EventExecutor.execute(new InitTask(appContext, 5, initCallback));
    }


    public static void start(final ReportFlags helper, final Context context, final boolean retry, final boolean isFirstInit) {

        InitStatusEvent event = new InitStatusEvent();
        event.initializeStatus = 1;
        EventReporter.reportEvent(event);

        AdConfig.getInstance().initialize();

        // Registration is reported on every non-first init, and on a first init only when
        // key_need_report_register is set.
        if (!isFirstInit || PrefStore.getBoolean("key_need_report_register")) {
            AdEventReporter.reportRegisterOnce(context);
        }

        if (helper.started.compareAndSet(false, true)) {
            helper.scheduleRetry(context, retry);
        }
    }

    public void scheduleRetry(final Context context, final boolean isFirstInit) {
        // nextInt(60) + 60 gives 60..119 minutes (for example 15 gives 75); a first init uses 1
        // minute.
        long delay = isFirstInit ? 1 : new Random().nextInt(60) + 60;

        TaskScheduler.schedule(() -> scheduleRetry(context, isFirstInit), delay, TimeUnit.MINUTES);
    }
}
