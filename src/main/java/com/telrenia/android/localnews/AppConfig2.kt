/*
 * Tracks every activity's lifecycle to decide when the app moves between foreground and
 * background, and keeps shared state about it in the companion object. startedCount, paused and
 * the companion's FOREGROUND flag together detect the switch to background: the last stop while
 * paused and in foreground records backgroundTimestamp, resets the session and may run push-news
 * logic. The next start of a non-excluded activity after that counts as a return. It can reroute
 * to SplashTransitionActivity after a minute away and post a home refresh after thirty minutes.
 * Other code reads the companion fields, such as topActivity, FOREGROUND and FRESH_LAUNCH, and
 * sets flags like PUSH_SUPPRESSED and TIMEOUT to steer the next transition.
 */
package com.telrenia.android.localnews

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.NotificationUtils
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import com.telrenia.android.localnews.ui.splash.SplashTransitionActivity
import notification.NotificationChecker
import app.util.Analytics
import app.util.AppDispatchers
import app.util.TtsManager
import floatwindow.SdkManager
import app.analytics.AppAnalytics
import app.session.NotificationManager2 as AdTracker
import events.EventCache
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.tts.TtsPushReceiver
import app.push.hotcomment.FetchDefaultNewsJob
import app.push.hotcomment.FetchWeatherNewsJob
import app.push.hotcomment.pushDeepLinkCrimeMapCoroutine
import app.startup.SessionConfig
import app.startup.SessionResetJob
import ads.listener.NovamobAdUtil
import preload.PreloadManager
import fcm.FcmNotifyManager
import kotlinx.coroutines.launch

class AppConfig2 : Application.ActivityLifecycleCallbacks {
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so zero means no activity of the
     * app is started.
     */
    var startedCount: Int = 0
    /**
     * Starts true, goes false on resume and true on pause; a background switch needs it true, so a
     * stop while another activity is resumed does not count.
     */
    var paused: Boolean = true
    /**
     * Zero means no background switch has been recorded yet, which blocks the splash reroute in
     * onActivityStarted.
     */
    var backgroundTimestamp: Long = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val name: String? = try {
            activity.javaClass.name
        } catch (t: Throwable) {
            null
        }
        // A null name, from a failed class lookup, counts as not excluded.
        val shouldTrackSessionStart = EXCLUDED_ACTIVITY_NAMES.contains(name).not()
        // A non-excluded activity created while FOREGROUND is false, such as on a cold start or a
        // return from background, marks a fresh launch until clearFreshLaunch runs.
        if (shouldTrackSessionStart && FOREGROUND.not()) {
            FRESH_LAUNCH = true
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (LATEST_APP_ACTIVITY === activity) {
            LATEST_APP_ACTIVITY = null
        }
        if (VISIBLE_ACTIVITY === activity) {
            VISIBLE_ACTIVITY = null
        }
        // Runs on every destroy; the !! throws if AppAnalytics is null.
        EventCache.upload(AppAnalytics!!.context, 3000, 1)
    }

    override fun onActivityResumed(activity: Activity) {
        paused = false
        // Matches any class under the app package, so splash and ad activities can also become
        // LATEST_APP_ACTIVITY.
        if (activity.javaClass.name.contains("com.telrenia.android.localnews")) {
            LATEST_APP_ACTIVITY = activity
        }
        // Keeps the list free of duplicates; a re-resumed activity keeps its first position, so
        // topActivity returns the newest added entry.
        if (ALIVE_ACTIVITIES.contains(activity).not()) {
            ALIVE_ACTIVITIES.add(activity)
        }
        // Splash screens, classes outside the app package and classes with ".ad." in their name
        // only notify SdkManager, and only once it is initialized. They never become
        // VISIBLE_ACTIVITY or restart the speech notification job.
        if (activity is SplashActivity || !activity.javaClass.name.contains(
                "com.telrenia.android.localnews"
            ) || activity.javaClass.name.contains(".ad.")
        ) {
            if (SdkManager.isInitialized) {
                SdkManager.getInstance().onForeground()
            }
            return
        }
        VISIBLE_ACTIVITY = activity
        if (TtsManager.tts?.isSpeaking == true && TtsManager.activeSlot == 0) {
            TtsPushReceiver.startNotificationJob(true)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++

        val name: String? = try {
            activity.javaClass.name
        } catch (t: Throwable) {
            null
        }
        // Every non-excluded start sets FOREGROUND and preloads, but exitedBackground is true only
        // for the first such start after a background switch.
        val trackSessionStart = EXCLUDED_ACTIVITY_NAMES.contains(name).not()
        var exitedBackground = false
        if (trackSessionStart) {
            exitedBackground = FOREGROUND.not()
            FOREGROUND = true

            PreloadManager.preload(NewsApplication.INSTANCE, SessionConfig.config)
        }

        if (exitedBackground) {
            NewsApplication.isFirstRun = true
            AdTracker.session.googleAdSessionStartEvent(activity)
            AdTracker.session.updateSessionForeground()

            val className = try {
                activity.javaClass.name
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }

            // A null class name still goes through the return handling.
            if (className == null || !EXCLUDED_ACTIVITY_NAMES.contains(className)) {
                val now = System.currentTimeMillis()

                // Time spent in background, measured before the timestamp may be reset below
                val timeoutElapsedMs = if (backgroundTimestamp != 0L) now - backgroundTimestamp else 0L
                if (TIMEOUT) {
                    // Example: backgroundTimestamp 10_000 and now 75_000 give 65_000, which is at
                    // least 60_000, so SplashTransitionActivity starts unless the returning
                    // activity is already a splash screen.
                    val restartApp = (timeoutElapsedMs >= 60_000)
                    if (restartApp && (backgroundTimestamp != 0L)
                        && (activity !is SplashActivity)
                        && (activity !is SplashTransitionActivity)
                    ) {
                        val intent = Intent(activity, SplashTransitionActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                } else {
                    // With TIMEOUT off, the timestamp moves to the return time; the next
                    // background switch overwrites it.
                    backgroundTimestamp = System.currentTimeMillis()
                }

                // 1_800_000 ms is thirty minutes; the event is dropped when the holder has no
                // EventViewModel.
                if (timeoutElapsedMs >= 1800000) {
                    val refreshHomeEvent = RefreshHomeEvent()
                    val eventViewModel =
                        AppViewModelHolder.getEventViewModel()
                    if (eventViewModel != null) {
                        val liveEventKey = RefreshHomeEvent::class.java.name
                        eventViewModel.post(
                            false,
                            liveEventKey,
                            refreshHomeEvent
                        )
                    }
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        this.startedCount--
        ALIVE_ACTIVITIES.remove(activity)
        // All three must hold: no started activity, still marked foreground, and the last callback
        // a pause rather than a resume.
        if (this.startedCount == 0 && FOREGROUND && paused) {
            FOREGROUND = false
            backgroundTimestamp = System.currentTimeMillis()
            AppDispatchers.ioScope.launch(block = SessionResetJob(null))

            // One suppression uses up exactly one background switch. It skips the push block,
            // handleDeepLinkPush and the pending-push reset, and clears itself.
            if (PUSH_SUPPRESSED) {
                PUSH_SUPPRESSED = false
            } else {
                try {
                    // The push logic runs only when NotificationChecker.isEnabled() returns false;
                    // any throw inside it is swallowed.
                    if (!NotificationChecker.isEnabled()) {
                        if (!FOREGROUND && NotificationUtils.areNotificationsEnabled()) {
                            val latestActivity = LATEST_APP_ACTIVITY
                            // Leaving from a splash or location-guide screen trims notifications,
                            // then either pushes news or refreshes.
                            if (latestActivity != null && (latestActivity is SplashActivity
                                        || latestActivity is NewGuideLocationActivity)
                            ) {
                                FcmNotifyManager.trimNotifications()
                                if (PENDING_PUSH == null) {
                                    val pushNotifier = PushNotifier.instance
                                    val news = PushNotifier.popDeepLinkNews(pushNotifier)
                                    // A zero newsId with type "weather" or "CrimeMap_Event" starts
                                    // the matching fetch job; any other popped news, including
                                    // other zero-id types, goes to loadNewsCover.
                                    when {
                                        news == null -> AppDispatchers.ioScope.launch {
                                            FetchDefaultNewsJob(pushNotifier).run()
                                        }

                                        news.newsId == 0L && news.type == NewsModel.TYPE_WEATHER -> AppDispatchers.ioScope.launch {
                                            FetchWeatherNewsJob(pushNotifier).run()
                                        }

                                        news.newsId == 0L && news.type == NewsModel.TYPE_CRIMEMAP_EVENT -> {
                                            AppDispatchers.ioScope.launch {
                                                pushDeepLinkCrimeMapCoroutine(pushNotifier)
                                            }
                                        }

                                        else -> {
                                            pushNotifier.loadNewsCover(news)
                                        }
                                    }
                                } else {
                                    PushNotifier.launchRefresh()
                                }
                            } else if (!PUSH_TASK) {
                                PushNotifier.launchRefresh()
                            }
                        } else {
                            LATEST_APP_ACTIVITY.toString()
                        }
                    }
                } catch (t: Throwable) {
                }
                // Runs after every unsuppressed background switch, whether or not the try block
                // threw; afterwards no push is pending and the index is back to -1.
                Analytics.handleDeepLinkPush()
                PENDING_PUSH = null
                PENDING_PUSH_IDX = -1
            }
            SplashActivity2.PENDING_RETURN = false
            if (KEEP_AD_SESSION.not()) {
                Analytics.pendingTime = null
            }

            // Emptied on each background switch, so topActivity is null until the next resume.
            ALIVE_ACTIVITIES.clear()
            NewsApplication.isFirstRun = false
            AdTracker.session.googleAdSessionStartEvent(activity)
            AdTracker.session.updateSessionBackground()

            if (activity is NewsDetailActivity
                || activity is NewsLinkActivity
            ) {
                // Recorded only when the app is left from a news detail or link screen.
                NewsApplication.savedTimestamp = System.currentTimeMillis()
            }

            NovamobAdUtil.addAdPlatforms()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object ConfigCompanion {
        /**
         * Newest resumed activity that has not been stopped since, or null when none is.
         */
        val topActivity: Activity?
            get() = if (ALIVE_ACTIVITIES.isEmpty()) null else ALIVE_ACTIVITIES.last()

        /** The activity in front (topActivity), by the name the screens read it. */
        val currentActivity: Activity?
            get() = topActivity

        /**
         * Last resumed app activity other than splash and ad classes; cleared when it is destroyed.
         */
        @JvmField
        var VISIBLE_ACTIVITY: Activity? = null

        /** Set while a dialog has sent the user to a system settings screen (notifications, full-screen intents, wireless). */
        @JvmField
        var notificationSettingsOpened = false

        /** The weather page's name for the same flag (it opens the notification settings too). */
        var fromNotificationSetting: Boolean
            get() = notificationSettingsOpened
            set(value) { notificationSettingsOpened = value }

        /** Set once the weather detail screen has opened. */
        @JvmField
        var fromWeatherDetail = false

        @JvmField
        var fullScreenSettingPending = false

        @JvmField
        var wirelessSettingsOpened = false

        /** Set while the splash's permission guide is up; its result clears it. */
        @JvmField
        var permissionDialogShowing = false

        @JvmField
        var LATEST_APP_ACTIVITY: Activity? = null

        @JvmField
        val ALIVE_ACTIVITIES = ArrayList<Activity>()

        /**
         * Once disablePushTask sets it false, nothing here sets it back, so later background
         * switches from non-splash screens no longer refresh.
         */
        @JvmField
        var PUSH_TASK: Boolean = true

        /**
         * When true, returning to the foreground after at least a minute in
         * background shows SplashTransitionActivity.
         */
        @JvmField
        var TIMEOUT: Boolean = true

        /**
         * When null, onActivityStopped may push news to the user;
         * otherwise it only launches a refresh.
         */
        @JvmField
        var PENDING_PUSH: Long? = null

        /**
         * -1 means no pending index; it is reset together with PENDING_PUSH.
         */
        @JvmField
        var PENDING_PUSH_IDX: Int = -1

        /**
         * When true, the next onActivityStopped skips the push task and clears this flag.
         */
        @JvmField
        var PUSH_SUPPRESSED: Boolean = false

        /** Classes of Activities that should not trigger
         * session creation / tracking / fresh launch.
         */
        @JvmField
        val EXCLUDED_ACTIVITY_NAMES = ArrayList<String>()

        /**
         * When true, Analytics.pendingTime survives a background switch instead of being cleared.
         */
        @JvmField
        var KEEP_AD_SESSION: Boolean = false

        /**
         * True when in foreground.
         */
        @JvmField
        var FOREGROUND: Boolean = false

        /**
         * Set true in onActivityCreated when an activity is created while
         * the app is not in foreground. Cleared by clearFreshLaunch.
         */
        @JvmField
        var FRESH_LAUNCH: Boolean = false

        @JvmField
        var SESSION_FLAG: Boolean = false

        /** Set when the day/night mode changes and the main screen's tab is saved for the recreated activities. */
        @JvmField
        var appRestoreState: Boolean = false

        fun getFreshLaunch(): Boolean {
            return FRESH_LAUNCH
        }

        fun clearFreshLaunch() {
            FRESH_LAUNCH = false
        }

        fun disablePushTask() {
            PUSH_TASK = false
        }
    }
}
