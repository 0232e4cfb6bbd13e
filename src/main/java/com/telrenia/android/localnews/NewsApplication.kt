/*
 * Sets up the app process and holds process-wide state. attachBaseContext runs first: it
 * initializes MMKV, records a first-launch timestamp, applies the language wrapper and sets the
 * crash handler. onCreate then wires toasts, upgrade handling, ad cache, lifecycle trackers and
 * preloading in the main process only, and starts two IO coroutines without waiting for them. The
 * companion keeps flags and config values, several of which use -1 to mean "not read yet" and are
 * filled lazily from the AppConfig JSON stored in MMKV. initBackgroundTasks schedules the periodic
 * workers and Remote Config, then finishes initialization on the main thread.
 */
package com.telrenia.android.localnews

import app.bus.AdCache
import ads.control.AdManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.os.Process
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import app.analytics.AppAnalytics
import app.analytics.AttributionHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import com.telrenia.android.localnews.core.push.task.PushWorker
import com.telrenia.android.localnews.fcm.FcmPushActivity
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.push.ListenNewsPushActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.evraren.NSZB
import com.tencent.mmkv.MMKV
import common.AppUtils
import preload.PreloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.HashMap
import java.util.Locale
import json.GsonProvider
import app.language.LanguageManager
import city.location.LocationConst
import kotlinx.coroutines.withContext
import androidx.multidex.MultiDex
import app.notice.PushNotifier
import push.NormalPushActivity
import app.session.RemoteConfigs
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import app.util.BlockUserHelper
import startup.mainThreadInitCoroutine
import app.startup.WarningLogSink
import app.toast.ToastDispatcher
import toast.ToastLifecycle
import app.toast.Toaster
import app.toast2.ToastViewFactory
import app.tts.TtsPushReceiver
import upgrade.UpgradeManager
import upgrade.UpgradeSetup
import app.util.Analytics
import app.util.AppDispatchers
import app.storage.PrefStore
import app.util.StoreNavigator
import app.util.UncaughtExceptionHook
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class NewsApplication : Application() {

    /**
     * MMKV key for the one-time job cancel below; a missing value reads as true, which means the
     * cancel still has to run.
     */
    private val jobSchedulerKey = "JOB_SCHEDULER_SERVICE"

    companion object {
        private const val KEY_BOOT_FIRST_TIME_STAMP = "key_boot_first_timestamp"

        private const val KEY_APP_CONFIG = "key_app_config"

        /**
         * Assigned at the start of onCreate in every process; getApplication and appContext throw
         * UninitializedPropertyAccessException if called before then.
         */
        lateinit var INSTANCE: NewsApplication
        internal val imageLoadQueue = ArrayList<ImageLoadBean>()
        val imageLoadTimeMap = HashMap<String, Long>()
        var sessionManager: TtsPushReceiver? = null

        /** True while one of the app's activities is started (AppConfig2 tracks it). */
        fun isAppForeground(): Boolean = AppConfig2.FOREGROUND

        /** Read-aloud (TTS) is a premium feature, as the news detail screen gates it. */
        fun isTtsEnabled(): Boolean = Analytics.isPremiumUser()

        /** The splash's user load is done: the home page reloads its categories if the user's preferences changed. */
        fun onUserLoaded() {
            app.bus.AppViewModelHolder.getEventViewModel()?.postSecondary(
                true, com.telrenia.android.localnews.core.eventbus.PreferenceEvent::class.java.name,
                com.telrenia.android.localnews.core.eventbus.PreferenceEvent(true)
            )
        }

        /**
         * The two checks are independent, so a running AudioService and an active TTS reading are
         * both stopped in the same call.
         */
        fun stopBackgroundAudio() {
            if (AudioService.isRunning()) {
                AudioService.stop()
            }
            if (TtsPushReceiver.isReading) {
                TtsPushReceiver.sendPauseBroadcast()
            }
        }

        /** A video page resumed and plays again: the other audio stops, as a tap on play does. */
        fun onPageResumed() = stopBackgroundAudio()
        /**
         * Read by isUserTypeTwo and isUserTypeOne below; the default 2 makes isUserTypeTwo true
         * until something assigns another value.
         */
        var userType = 2
        var isFirstLaunch = false
        var isFirstRun = false
        var isInForeground = false
        /**
         * For these counters and times, -1 means the value has not been loaded; the push and
         * check-model getters below test exactly that.
         */
        var maxNoticeShowSize = -1
        var maxSysNoticeShowSize = -1
        var unlockPushShowCount = -1
        var clearCacheDays = -1
        @JvmField
        var pushExpireSeconds = -1
        @JvmField
        var pushDataEffectiveDays = -1
        var savedTimestamp: Long = 0L
        var lastPushStartTime = -1L
        var lastPushEndTime = -1L
        @JvmField
        var checkPushModelStartTime = -1L
        @JvmField
        var checkPushModelEndTime = -1L
        var isPortrait = true
        private val timestampCache: HashMap<String, Long> = HashMap()


        /**
         * decodeInt yields 0 for a missing key, and a failed read also leaves 0. Only the stored
         * value 3 is passed to Analytics.saveUserType; any other value returns without changing
         * anything.
         */
        fun handleEUserType() {
            try {
                MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            var storedUserType = 0
            try {
                storedUserType = MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            if (storedUserType != 3) {
                return
            }
            Analytics.saveUserType(storedUserType)
            return
        }

        private var cachedSettingF = -1

        private var cachedSettingG = -1

        private var cachedSettingH = -1

        private var cachedSettingK = -1

        var cachedSettingN = -1


        val isUserTypeTwo: Boolean
            get() = userType == 2

        val isUserTypeOne: Boolean
            get() = userType == 1

        /**
         * Returns false when DAY_NIGHT_MODE is missing or the MMKV read throws.
         */
        fun isDayNightMode(): Boolean {
            var dayNightMode = false
            try {
                dayNightMode = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
            }
            return dayNightMode
        }

        fun getApplication(): Application {
            return INSTANCE
        }

        fun appContext(): Context = INSTANCE.applicationContext

        /**
         * On the first call the stored AppConfig JSON is parsed. A missing entry leaves "", which
         * Gson parses to null, and bad JSON is caught as null, so both fall back to 10800 seconds:
         * 10800 * 1000 = 10,800,000 ms (3 hours). The result is cached, so a config written later
         * is not seen unless pushExpireSeconds is set back to -1. A stored pushExpire of -1 makes
         * every call parse again.
         */
        fun getPushExpireMillis(): Long {
            if (pushExpireSeconds == -1) {
                val config = try {
                    var json = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString(KEY_APP_CONFIG)
                        if (stored != null) {
                            json = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.getGson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                pushExpireSeconds = config?.pushExpire ?: 10800
            }
            return pushExpireSeconds * 1000L
        }

        /**
         * Same lazy read as getPushExpireMillis, but the value is returned in days, and the
         * fallback is 1 when the config or its field is missing.
         */
        fun getPushDataEffectiveDays(): Int {
            if (pushDataEffectiveDays == -1) {
                val config = try {
                    var json = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString(KEY_APP_CONFIG)
                        if (stored != null) {
                            json = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.getGson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                pushDataEffectiveDays = config?.pushDataEffectiveDays ?: 1
            }
            return pushDataEffectiveDays
        }

        /**
         * Lazy read from the stored AppConfig; a missing config or field gives 0L, which is cached
         * like any other value.
         */
        fun getCheckPushModelStartTime(): Long {
            if (checkPushModelStartTime == -1L) {
                val config = try {
                    var json = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString(KEY_APP_CONFIG)
                        if (stored != null) {
                            json = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.getGson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                checkPushModelStartTime = config?.checkPushModelStartTime ?: 0L
            }
            return checkPushModelStartTime
        }

        /**
         * Same pattern as getCheckPushModelStartTime, also falling back to 0L and caching the
         * result.
         */
        fun getCheckPushModelEndTime(): Long {
            if (checkPushModelEndTime == -1L) {
                val config = try {
                    var json = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString(KEY_APP_CONFIG)
                        if (stored != null) {
                            json = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    GsonProvider.getGson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                checkPushModelEndTime = config?.checkPushModelEndTime ?: 0L
            }
            return checkPushModelEndTime
        }
    }

    /**
     * While an upgrade is in progress, the process kills itself and none of the scheduling below
     * runs.
     */
    suspend fun initBackgroundTasks() {
        if (UpgradeManager.isUpgrading()) {
            Process.killProcess(Process.myPid())
        } else {
            try {
                FirebaseApp.initializeApp(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cancelling by tag before enqueueing means repeated launches replace the earlier
            // periodic request instead of adding another one next to it.
            WorkManager.getInstance(this).cancelAllWorkByTag("BackgroundWorker")
            val backgroundRequest = PeriodicWorkRequest.Builder(BackgroundWorker::class.java, 29L, TimeUnit.MINUTES)
                .addTag("BackgroundWorker")
                .build()
            WorkManager.getInstance(this).enqueue(backgroundRequest)
            WorkManager.getInstance(this).cancelAllWorkByTag("PushWorker")
            // 15 minutes is the smallest interval WorkManager accepts for periodic work.
            val pushRequest = PeriodicWorkRequest.Builder(PushWorker::class.java, 15L, TimeUnit.MINUTES)
                .addTag("PushWorker")
                .build()
            WorkManager.getInstance(this).enqueue(pushRequest)
            try {
                if (!RemoteConfigs.isInitialized) {
                    // The flag is set before any Firebase call, so a setup that throws is not
                    // retried later in the same process.
                    RemoteConfigs.isInitialized = true
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                    // 43200 seconds = 12 hours between allowed fetches.
                    settingsBuilder.setMinimumFetchIntervalInSeconds(43200L)
                    val settings = settingsBuilder.build()
                    remoteConfig.setConfigSettingsAsync(settings)
                    // These defaults answer Remote Config reads until a fetch has been activated.
                    remoteConfig.setDefaultsAsync(
                        mapOf(
                            "NewsDetails_AD_CDTime" to 60,
                            "LoadPictureDataSwitch" to "0",
                            "AD_ScreenLoad_Time" to "5000",
                            "Sys33_NewUserGuidABTest" to "1",
                            "MetaUnuse" to "1",
                            "MetaLoadStartTime" to "8",
                            "MetaLoadEndTime" to "20",
                            "IsFullscreen" to "1",
                            "InAdCD_Time" to "3"
                        )
                    )
                    // Both completion listeners are empty, so fetch and delegation results are not
                    // acted on here.
                    remoteConfig.fetchAndActivate().addOnCompleteListener { }
                    FirebaseMessaging.getInstance()
                        .setNotificationDelegationEnabled(true)
                        .addOnCompleteListener { }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Suspends until mainThreadInitCoroutine returns on the main thread; the permission
            // check then runs back on the caller's dispatcher.
            withContext(Dispatchers.Main) { mainThreadInitCoroutine(this@NewsApplication) }
            PermissionStatusEvent.checkPermissonStatus()
        }
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        // Other processes of the app get only INSTANCE set; everything below is skipped for them.
        if (isMainProcess()) {
            // A pending update flag clears key_auth_model once and moves the flag to
            // key_update_app_now2, so the next launch does not clear it again.
            if (PrefStore.getBoolean("key_update_app_now")) {
                PrefStore.putString("key_auth_model", null as String?)
                PrefStore.putBoolean("key_update_app_now", false)
                PrefStore.putBoolean("key_update_app_now2", true)
            }
            UpgradeManager.action = "com.telrenia.android.localnews.jp.upgrade.action"
            UpgradeManager.listener = BlockUserHelper
            UpgradeSetup.init(this)
            // Toaster.application has to be assigned before it is read back for the dispatcher,
            // and the same ToastLifecycle is both registered and kept by the dispatcher.
            val toastViewFactory = ToastViewFactory()
            Toaster.application = this
            val toastDispatcher = ToastDispatcher()
            Toaster.toastHolder = toastDispatcher
            val toastApplication = Toaster.application
            toastDispatcher.application = toastApplication
            val toastLifecycle = ToastLifecycle()
            toastApplication.registerActivityLifecycleCallbacks(toastLifecycle)
            toastDispatcher.lifecycleCallbacks = toastLifecycle
            Toaster.setToastView(toastViewFactory)
            // runCatching drops any exception from this call, so the rest of startup continues.
            runCatching { NSZB.A(this) }
            LocationConst.applyWeatherUnit()
            val warningLogSink = WarningLogSink()
            // initialized is set only after application and bus are assigned.
            AdCache.application = this
            AdCache.bus = warningLogSink
            AdCache.initialized = true
            // onCreate does not wait for this coroutine, so the lines below run while it is still
            // working; uncaught errors go to AppDispatchers.exceptionHandler.
            CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch { initOnMainProcessCoroutine(this@NewsApplication) }
            // The push channels are created only after a boot_time has been recorded. A missing
            // value reads as 0 and skips this step.
            if (PrefStore.getLong("boot_time") > 0L) {
                PushNotifier.createChannels(this)
            }
            val lifecycleTracker = AppConfig2()
            val excludedActivities = arrayListOf(
                NotifySplashActivity::class.java.name,
                NormalPushActivity::class.java.name,
                MorningNightPaperActivity::class.java.name,
                FcmPushActivity::class.java.name,
                NewsNotificationSettingsActivity::class.java.name,
                ListenNewsPushActivity::class.java.name,
                HistoryTodayNewsPushActivity::class.java.name,
                WeatherPushActivity::class.java.name,
                CrimeReportPushActivity::class.java.name
            )
            // Cleared before filling so the list holds exactly these nine activity names.
            AppConfig2.EXCLUDED_ACTIVITY_NAMES.clear()
            AppConfig2.EXCLUDED_ACTIVITY_NAMES.addAll(excludedActivities)
            registerActivityLifecycleCallbacks(lifecycleTracker)
            registerActivityLifecycleCallbacks(lifecycle.ActivityStack.Holder.INSTANCE)
            // The conversion listener is installed only while key_gy_from reads false.
            if (!PrefStore.getBoolean("key_gy_from")) {
                val conversionListener = ConversionDataListener(this)
                val analytics = AppAnalytics.instance
                AttributionHelper.attributionListener = conversionListener
            }
            // Cancels the job scheduled under id 1688 once and remembers that it was done.
            try {
                val key = jobSchedulerKey
                var boolValue = false
                try {
                    // The true default makes a fresh install run the cancel. The false flag is
                    // written only after cancel runs inside the type check, so if that write
                    // fails, the cancel runs again on the next launch.
                    boolValue = MMKV.defaultMMKV().decodeBool(key, true)
                } catch (e: Exception) {
                    e.toString()
                }
                if (boolValue) {
                    val systemService = getSystemService(Context.JOB_SCHEDULER_SERVICE)
                    if (systemService is JobScheduler) {
                        (systemService as JobScheduler).cancel(1688)
                        val doneKey = jobSchedulerKey
                        try {
                            MMKV.defaultMMKV().encode(doneKey, false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
            } catch (t: Throwable) {
                t.toString()
            }
            // 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including undefined,
            // counts as not portrait.
            isPortrait = resources.configuration.orientation == 1
            PreloadManager.preload(NewsApplication.getApplication(), null)
            AdManager.init(this)
            // This is a second coroutine, separate from the first, with no ordering between the
            // two.
            CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch { deferredInitCoroutine(this@NewsApplication) }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(i: Int) {
        super.onTrimMemory(i)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps isPortrait in step after rotation, using the same portrait test as onCreate.
        isPortrait = newConfig.orientation == 1
    }

    /**
     * This runs before onCreate, so MMKV is ready here before onCreate or any companion getter
     * reads it.
     */
    override fun attachBaseContext(context: Context) {
        MMKV.initialize(context)
        var firstTimeStamp = 0
        try {
            firstTimeStamp = MMKV.defaultMMKV().decodeInt(KEY_BOOT_FIRST_TIME_STAMP)
        } catch (e: Exception) {
            e.toString()
        }
        // The stamp is in seconds so it fits an Int: 1,700,000,000,000 ms / 1000 = 1,700,000,000,
        // below Int's 2,147,483,647. It is written only when no stamp exists, so later launches
        // keep the first one.
        if (firstTimeStamp == 0) {
            val stamp = (System.currentTimeMillis() / 1000).toInt()
            try {
                MMKV.defaultMMKV().encode(KEY_BOOT_FIRST_TIME_STAMP, stamp)
            } catch (e: Exception) {
                e.toString()
            }
        }
        try {
            val defaultLocale: Locale? = LocaleList.getDefault().get(0)
            defaultLocale.toString()
            defaultLocale.toString()

            // The first system locale is recorded before wrapping; if reading it throws, the error
            // is printed and wrapping still goes ahead.
            defaultLocale?.let { LanguageManager.systemCurrentLocal = it }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // The application's base context becomes the LanguageManager-wrapped one, so its resources
        // follow the locale that wrapper applies.
        super.attachBaseContext(LanguageManager.wrapContext(context))
        // Must come after super.attachBaseContext, because isMainProcess reads packageName, which
        // needs the base context.
        if (isMainProcess()) {
            try {
                MultiDex.install(this)
                StoreNavigator.fixWebViewDataDirectory(
                    this
                )
            } catch (e2: Throwable) {
                e2.printStackTrace()
            }
        }
        // Installed in every process, and it replaces any default handler set earlier.
        Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionHook())
    }

    /**
     * A null or empty process name counts as not main, and only an exact match with the package
     * name passes, so a process named "package:suffix" returns false.
     */
    fun isMainProcess(): Boolean {
        val processName = AppUtils.getProcessName(this)
        return !TextUtils.isEmpty(processName) && processName == packageName
    }
}
