package app.analytics

import app.storage.PrefStore
import analytics.RegisterReport
import analytics.SessionTimerTask
import analytics.VersionUpdateReport
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.analytics2.ReportClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import events.EventCache
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import tracking.BaseEvent

/**
 * The app's own event reports. Each report is checked on one worker thread: one that is due is
 * sent at once through ReportClient, an event goes into EventCache and leaves in batches.
 */
object AppAnalytics {
    @JvmField val instance = this
    /** While true, the launch reporters create nothing: the first interaction has not happened. */
    @JvmField var initialized = false
    @JvmField var launchReported = false
    @JvmField var disabled = false
    @JvmField val executor = Executors.newSingleThreadScheduledExecutor()

    var context: Context? = null
    var listener: EventListener? = null
    var scheduledTask: ScheduledFuture<*>? = null
    /** Activities that open and close no session (push screens). */
    val knownActivities = CopyOnWriteArrayList<String>()
    val reporters = CopyOnWriteArrayList<CityNetSelectBottomDialog>()
    /** Where reports go: the system property "localnews.ana.url"; empty sends nothing. */
    var reportUrl: String = System.getProperty("localnews.ana.url", "")
    private var startedActivities = 0

    @JvmStatic fun getInstance(): AppAnalytics = this

    /**
     * Runs at every start: keeps the context, the app language and the version, and opens and
     * closes sessions as the app comes to the front and leaves it.
     */
    fun setup(context: Context, language: String?) {
        val app = context.applicationContext
        if (this.context == null && app is Application) {
            app.registerActivityLifecycleCallbacks(SessionCallbacks)
        }
        this.context = app
        setAppLanguage(app, language)
        val version = versionCode(app)
        val lastVersion = PrefStore.getLong("ana.version", 0L)
        // The first start stores the version without an update event.
        if (lastVersion != version.toLong()) {
            if (lastVersion != 0L) enqueue(VersionUpdateReport())
            PrefStore.putLong("ana.version", version.toLong())
        }
    }

    /** The first interaction: the install is registered once (RegisterReport keeps the time). */
    fun init(application: Application) {
        if (context == null) setup(application, null)
        listener?.onStart()
        enqueue(RegisterReport())
    }

    fun setAppLanguage(context: Context?, language: String?) {
        if (language.isNullOrEmpty()) return
        PrefStore.putString("ana.language", language)
        AnalyticsState.INSTANCE.sdkVersion = language
    }

    /** Kept and checked again on every flush, such as the launch reporters. */
    fun addReporter(report: CityNetSelectBottomDialog?) {
        if (report == null) return
        reporters.add(report)
        enqueue(report)
    }

    fun enqueue(report: CityNetSelectBottomDialog?) {
        if (report == null || disabled) return
        executor.execute {
            val ctx = context ?: return@execute
            try {
                if (report.isReportImmediately(ctx)) {
                    send(ctx, report)
                } else if (report.toCache) {
                    EventCache.instance.add(ctx, report)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun report(report: CityNetSelectBottomDialog?) = enqueue(report)

    fun track(report: CityNetSelectBottomDialog?) = enqueue(report)

    fun trackEvent(report: CityNetSelectBottomDialog?) = enqueue(report)

    val tracker: AppAnalytics get() = this

    /** A named event with its parameters, e.g. "Home_Show" with sub_behavior_id "tab=local". */
    fun track(eventName: String?, params: JsonObject?) {
        if (eventName.isNullOrEmpty()) return
        enqueue(NamedEvent(eventName, params))
    }

    fun trackEvent(eventName: String?, params: JsonObject?) = track(eventName, params)

    /** Checks the kept reporters again and sends the cached events. */
    fun flush() {
        reporters.forEach { enqueue(it) }
        EventCache.instance.upload(context, -1, 0)
    }

    fun send(context: Context, report: CityNetSelectBottomDialog) {
        val url = report.getUrl(context)
        val body = report.getBody(context)
        if (url.isNullOrEmpty() || body == null) {
            report.handleFail(context, if (body == null) "no_body" else "no_url", false)
            return
        }
        if (report.mVersionCode == 0) report.mVersionCode = versionCode(context)
        ReportClient.send(context, body, url, report.mVersionCode, report.ReportCallback(context))
    }

    fun onSent(context: Context, report: CityNetSelectBottomDialog) {
        report.success(context)
        try {
            listener?.onEvent(report)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Tries again after retryDelay while autoRetry allows and retries are left. */
    fun onSendFailed(context: Context, report: CityNetSelectBottomDialog, code: String) {
        if (report.autoRetry() && report.retryCount < report.triggerCount) {
            report.retryCount++
            executor.schedule(Runnable { send(context, report) }, report.retryDelay(report.retryCount).toLong(), TimeUnit.MILLISECONDS)
        } else {
            report.handleFail(context, code, false)
        }
    }

    fun versionCode(context: Context): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Throwable) {
        0
    }

    class NamedEvent(val eventName: String, val params: JsonObject?) : BaseEvent() {
        override fun getBody(context: Context?): JsonArray {
            val json = JsonObject()
            json.addProperty("event", eventName)
            params?.entrySet()?.forEach { json.add(it.key, it.value) }
            json.addProperty("timestamp", ServerTimeInterceptor.now())
            if (context != null) CityNetSelectBottomDialog.fillMccMnc(context, json)
            return JsonArray().apply { add(json) }
        }
    }

    /** A session opens when the first tracked activity starts and closes when the last stops. */
    object SessionCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (activity.javaClass.name in knownActivities) return
            if (startedActivities++ == 0) executor.submit(SessionTimerTask(activity.applicationContext, 1))
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity.javaClass.name in knownActivities || startedActivities == 0) return
            if (--startedActivities == 0) executor.submit(SessionTimerTask(activity.applicationContext, 2))
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
