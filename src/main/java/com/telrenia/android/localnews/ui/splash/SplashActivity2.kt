/*
 * Runs the launch splash screen. At creation it updates the daily launch counters and the boot
 * counter in MMKV, resets per-session ad and flag state, and picks one of two layouts. It also
 * starts the location, weather and user loaders and reports where the launch came from. Depending
 * on whether today is the install day and on the boot count, it then requests notification
 * permission or runs the splash animation. The animation's completion block may show a
 * notification or full-screen-intent guide dialog, and otherwise tries an open-screen ad. The
 * routes converge on goMain, which forwards the intent's extras and action to MainActivity, acts
 * only once per instance and finishes the activity.
 */
package com.telrenia.android.localnews.ui.splash

import app.network.api.UserCenter
import ads.control.AdManager
import ads.listener.InterstitialCallback
import ads.listener.InterstitialShowListener
import ads.listener.OpenScreenShowListener
import ads.listener.NovamobAdUtil as SplashAdLoader
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.tencent.mmkv.MMKV
import app.session.RemoteConfigs
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.ui.binding.ActivitySplash2Binding
import app.ui.binding.ActivitySplashBinding

import app.ui.dialog.FullScreenPermissionDialog as FsiGuideDialog
import app.ui.dialog.NotificationPermissionDialog as NotificationGuideDialog
import firstrun.FirstRunInitializer
import geo.LocationHelper
import insert.InsertAdState
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import json.GsonProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LanguageManager
import app.permission.PermissionRequest
import city.location.CityLocator
import city.location.CityChangeListener
import city.location.locateByIp
import app.analytics.AttributionHelper
import session.SessionFlags
import app.splash.DeeplinkPrefListener
import splash.FsiDialogCallback
import splash.LocationResultCallback
import app.splash.StartMainActivityRoutine
import app.splash.ResetFlagAction as NotificationDialogCallback
import app.splash.PermissionResultCallback
import app.splash.firstDayFirstWait
import app.splash.AdCheckProgressJob as ResumeCheckTask
import app.splash.SplashViewModel
import app.splash.fadeInViewCoroutine
import app.splash.WeatherLoader
import stats.LaunchStats
import app.util.AppDispatchers as AppScope
import app.util.TtsInitListener as DefaultTtsInitListener
import app.util.Analytics as EventTracker
import app.util.DeviceCompat as FullScreenIntentUtils
import app.util.GoogleTtsInitListener
import app.storage.PrefStore
import app.util.DateUtils as TimeUtils
import app.util.TtsManager
import app.util.GoogleTtsCheckUtil
import utils.UiUtils

/** Adapts an already compiled coroutine task object to a launch block. */
@Suppress("UNCHECKED_CAST")
private fun coroutineBlock(task: Any): suspend CoroutineScope.() -> Unit =
    task as suspend CoroutineScope.() -> Unit

/**
 * Subclasses supply observeViewModel, which init calls right after the loaders are launched, and
 * startAdTimer, which the combined-state observer calls once, the first time that state carries a
 * non-null first value.
 */
abstract class SplashActivity2 : AppCompatActivity() {

    companion object {

        /**
         * Set to true by adCallback.onShow; as a companion field it stays set for any later
         * instance in the same process.
         */
        @JvmField
        var adShown: Boolean = false


        /** Guards so each permission dialog is offered at most once per launch. */
        @JvmField
        var notificationDialogShown: Boolean = false
        /**
         * Set by showFsiDialogIfNeeded; onCreate resets it together with notificationDialogShown
         * only when there is no saved state, so a recreated activity does not offer the dialog a
         * second time.
         */
        @JvmField
        var fsiDialogShown: Boolean = false

        /** Cleared when the app goes to the background (AppConfig2), so no return from the splash ad is awaited then. */
        @JvmField
        var PENDING_RETURN: Boolean = false

        /**
         * Entry point for dialog callbacks to leave the splash; passing the fragment makes goMain
         * keep the dialog up for a second after MainActivity starts and then dismiss it.
         */
        @JvmStatic
        fun onDialogResult(activity: SplashActivity2, fragment: androidx.fragment.app.DialogFragment?) {
            activity.lifecycleScope.launch { activity.goMain(fragment) }
        }

        /**
         * Cancels the resume check, clears cached launch state, then runs [next].
         */
        @JvmStatic
        fun clearCacheThen(activity: SplashActivity2, next: () -> Unit) {
            // Stops the resume check task started in onResume before the flow moves on, so it does
            // not keep running alongside the route to the main screen.
            activity.resumeJob?.cancel()
            // Each removal sits in its own try block, so a failure on the first key still lets the
            // second key be removed and next still run.
            try { MMKV.defaultMMKV().removeValueForKey("restore_main_bean") } catch (e: Exception) { e.toString() }
            try { MMKV.defaultMMKV().removeValueForKey("deep_link_livedata") } catch (e: Exception) { e.toString() }
            next.invoke()
        }

        /**
         * Shows the full-screen-intent guide at most once a day; returns true if it was shown.
         */
        @JvmStatic
        fun showFsiDialogIfNeeded(activity: SplashActivity2, onResult: Function1<*, *>): Boolean {
            // The process-wide flag limits the dialog to one showing per launch; the MMKV
            // timestamp below adds a limit of once per calendar day.
            if (!fsiDialogShown) {
                val granted = com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()
                // The guide only makes sense when notifications are already allowed but
                // full-screen intents are not; in any other state this returns false.
                if (granted && !FullScreenIntentUtils.canUseFullScreenIntent(activity)) {
                    var lastShow = 0L
                    // A failed read leaves lastShow at 0, which isToday treats as not today, so
                    // the dialog may still show.
                    try { lastShow = MMKV.defaultMMKV().decodeLong("key_last_splash_ac_show_fsi_dialog_time") } catch (e: Exception) { e.toString() }
                    if (!TimeUtils.isToday(lastShow)) {
                        val nowTs = System.currentTimeMillis()
                        // The timestamp is stored before the dialog is shown, so today counts as
                        // used from this point on.
                        try { MMKV.defaultMMKV().encode("key_last_splash_ac_show_fsi_dialog_time", nowTs) } catch (e: Exception) { e.toString() }
                        val dialog = FsiGuideDialog()
                        // The callback is given both the caller's onResult and the dialog, so it
                        // can act on the result with the dialog still at hand.
                        dialog.onResult = FsiDialogCallback(onResult, dialog)
                        val fragmentManager = activity.supportFragmentManager
                        dialog.showDialog(fragmentManager)
                        fsiDialogShown = true
                        return true
                    }
                }
            }
            // False tells the caller that nothing was shown and that it must continue, as init
            // does by calling showSplashAd.
            return false
        }

        /**
         * Shows the open-screen ad with the higher eCPM if one is ready, otherwise continues the splash flow.
         */
        @JvmStatic
        fun showSplashAd(activity: SplashActivity2) {
            // init has already incremented boot_time by this point, so a value of 1 here means the
            // very first launch, and that launch uses the new-user placement title.
            val bootTime = try { MMKV.defaultMMKV().decodeInt("boot_time") } catch (e: Exception) { e.toString(); 0 }
            val title = if (bootTime == 1) "Open_Screen_NewUserGuid" else "Open_Screen"
            var isSuccess = true
            val adWrapper = AdManager
            val openScreenListener = activity.adCallback
            // When ads are blocked, every selection step is skipped and the flow continues at once
            // through startSplashFlow.
            val isNeedGuide = adWrapper.isAdBlocked()
            if (!isNeedGuide) {
                // A slot that is not ready scores -1.0, so any ready slot with a positive eCPM
                // wins over it.
                val admobEcpm = if (SplashAdLoader.openAd.isReady() != null) SplashAdLoader.openAd.isReady().getEcpm() else -1.0
                // The alternative interstitial is never a candidate for the new-user title; that
                // slot is pinned to -1.0.
                val ironEcpm = if (title != "Open_Screen_NewUserGuid" && (SplashAdLoader.altInterstitial.isReady() != null)) SplashAdLoader.altInterstitial.isReady().getEcpm() else -1.0
                val ecpms = doubleArrayOf(admobEcpm, ironEcpm)
                val adPlatform = ecpms.maxOrNull()
                var indexOfPlatform = -1
                if (adPlatform != null && !adPlatform.isNaN()) {
                    // The first index that equals the maximum wins, so a tie goes to the open ad.
                    // With openAd at 2.5 and altInterstitial at 3.1, the index is 1. With both not
                    // ready, both are -1.0, the index is 0, and the open ad branch then finds
                    // nothing ready.
                    for (index in 0 until 2) {
                        if (ecpms[index] == adPlatform) {
                            indexOfPlatform = index
                            break
                        }
                    }
                }
                // This is checked after platform selection, so a skip here drops the ad whichever
                // platform would have won.
                val isNoSrc = adWrapper.shouldSkipAd(null, title, false)
                if (!isNoSrc) {
                    when (indexOfPlatform) {
                        0 -> {
                            if (!TextUtils.isEmpty(title)) {
                                SplashAdLoader.openAd.shouldShow(title)
                                if (SplashAdLoader.openAd.isReady() != null) {
                                    // The holder is passed to the listener before show returns and
                                    // is filled with show's return value afterward, so the
                                    // listener can reach that result once callbacks arrive.
                                    val myListenerRef = Ref.ObjectRef<Any?>()
                                    myListenerRef.element = SplashAdLoader.openAd.show(activity, title, OpenScreenShowListener(openScreenListener, myListenerRef))
                                } else {
                                    isSuccess = false
                                }
                            } else {
                                isSuccess = false
                            }
                        }
                        1 -> {
                            if (!TextUtils.isEmpty(title)) {
                                SplashAdLoader.altInterstitial.shouldShow(title)
                                if (SplashAdLoader.altInterstitial.isReady() != null) {
                                    val myListenerRef = Ref.ObjectRef<Any?>()
                                    myListenerRef.element = SplashAdLoader.altInterstitial.show(activity, title, InterstitialShowListener(openScreenListener, myListenerRef))
                                } else {
                                    isSuccess = false
                                }
                            } else {
                                isSuccess = false
                            }
                        }
                        else -> {
                            // Reached only when no index matched, for example when the maximum is
                            // NaN.
                            SplashAdLoader.openAd.shouldShow(title)
                            isSuccess = false
                        }
                    }
                } else {
                    isSuccess = false
                }
            } else {
                isSuccess = false
            }
            // After a successful show, the flow continues after a 1 s delay. The flowStarted guard
            // in startSplashFlow means only the first of this call, onShowFail or the onResume
            // path has any effect.
            if (isSuccess) {
                activity.lifecycleScope.launch {
                    delay(1000L)
                    activity.startSplashFlow()
                }
            } else {
                activity.startSplashFlow()
            }
        }
    }

    /**
     * Its LiveData fields drive the weather views and the timing of the load bar in
     * startSplashAnimation; onSaveInstanceState clears them.
     */
    val viewModel: SplashViewModel by viewModels()
    /**
     * Replaced in startSplashAnimation by the remote value AD_ScreenLoad_Time, or by 5000 when
     * that value is missing or not an integer.
     */
    var adTimeoutMs: Int = 3000
    /**
     * The shortest time the splash stays up. It is also divided among the six fade-in views.
     */
    var minSplashMs: Int = 2000

    /** Where the splash was opened from (the intent's "intent_param_from"). */
    val sourceTag get() = intent?.getIntExtra("intent_param_from", -1) ?: -1

    /** The load bar shows once the shortest splash time is over and fills up to the ad timeout. */
    val progressStart get() = minSplashMs
    val progressRange get() = adTimeoutMs
    val logTag = "SplashLog"
    /**
     * MMKV key that holds the last deferred deep link already handled; init compares it with the
     * value in the analytics preferences.
     */
    val deepLinkKey = "key_ddl_deep_link"

    /**
     * Passed to both show listeners in showSplashAd, so the open ad and the interstitial report
     * through the same callbacks.
     */
    val adCallback: InterstitialCallback = object : InterstitialCallback {
        override fun onShowFail() {
            // If showing fails, the flow continues without waiting for the user to return from an
            // ad.
            startSplashFlow()
        }

        override fun onShow(platformId: Int?) {
            adShown = true
            AdManager.openAdShowCount++
            adReturnPending = true
            // Stored in seconds, not milliseconds, under the same key that onClose later
            // overwrites.
            val seconds = System.currentTimeMillis() / 1000
            try { MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", seconds) } catch (e: Exception) { e.toString() }
            if (platformId != null) {
                OptAdPlatform.getPlatFormName(platformId)
            }
            DateFormat.format("hh:mm:ss", seconds * 1000).toString()
        }

        override fun onClose() {
            val seconds = System.currentTimeMillis() / 1000
            // Closing overwrites the show time with the close time, so the key ends up holding
            // when the ad left the screen.
            try { MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", seconds) } catch (e: Exception) { e.toString() }
            DateFormat.format("hh:mm:ss", seconds * 1000).toString()
        }

        override fun onClick() {}
    }

    /**
     * compareAndSet lets only the first call of each report through, so each event is logged at
     * most once per activity instance.
     */
    val openScreenReported = AtomicBoolean(false)
    val openAppReported = AtomicBoolean(false)

    /**
     * The preferences object and its listener are kept in fields because SharedPreferences does
     * not hold registered listeners strongly; a listener kept only in a local variable could be
     * collected and stop receiving changes.
     */
    var deepLinkPrefs: SharedPreferences? = null
    var prefsListener: DeeplinkPrefListener? = null
    /**
     * Keeps startSplashAnimation from registering its two observers more than once if it runs
     * again.
     */
    var viewsBound: Boolean = false
    /**
     * Ensures startAdTimer runs only on the first emission that carries a non-null first value.
     */
    var splashAdStarted: Boolean = false
    /**
     * Set by onShow and by goMainWhenResumed, and cleared by goMain, so a later onResume does not
     * restart the flow.
     */
    var adReturnPending: Boolean = false

    /**
     * Tracks the span between onResume and onPause; goMainWhenResumed defers its work while this
     * is false.
     */
    var resumed = false
    /**
     * Together with pendingGoMainFlag, records a goMainWhenResumed call that arrived while paused;
     * onResume replays it with the saved argument.
     */
    var pendingGoMain = false
    var pendingGoMainFlag = false
    /**
     * Makes startSplashFlow run at most once per instance.
     */
    var flowStarted = false
    /**
     * Snapshot of boot_time taken before init increments it, so 0 here means this is the very
     * first launch.
     */
    var bootCount = 0

    /**
     * Set on every onResume and cancelled by onPause and clearCacheThen.
     */
    var resumeJob: Job? = null
    /**
     * Set by whichever end condition in the combined-state observer fires first, so next runs only
     * once.
     */
    var adTimedOut: Boolean = false

    /**
     * The mainStarted check runs inside a coroutine on the main thread, so concurrent calls run
     * one after another and every call after the first returns at once.
     */
    fun goMain(fragment: androidx.fragment.app.DialogFragment?) {
        lifecycleScope.launch {
            if (mainStarted) return@launch
            mainStarted = true

            val nxt = Intent(this@SplashActivity2, MainActivity::class.java)
            // Extras and action are copied so MainActivity sees the same launch source, deep link
            // data or shortcut action.
            intent?.let { src ->
                src.extras?.let { nxt.putExtras(it) }
                src.action?.let { nxt.action = it }
                src.getIntExtra("intent_param_from", -1)
            }

            startActivity(nxt)
            // Launched on the application scope so it can outlive this activity once it finishes.
            AppScope.scope.launch { StartMainActivityRoutine() }

            // Cleared so that an onResume while MainActivity is starting does not call
            // startSplashFlow again.
            adReturnPending = false

            // With no dialog to close, the activity finishes right away.
            if (fragment == null) {
                finish()
                return@launch
            }

            // The dialog stays on screen for a second while MainActivity comes up.
            // dismissAllowingStateLoss does not fail when state has already been saved, and any
            // other error is printed so finish still runs.
            delay(1000)
            try { fragment.dismissAllowingStateLoss() } catch (t: Throwable) { t.printStackTrace() }
            finish()
        }
    }

    /**
     * Set once by goMain; later calls see it and return.
     */
    var mainStarted: Boolean = false

    /**
     * Example: called with false while paused, it sets pendingGoMain to true and returns; the next
     * onResume clears that flag and calls here again with false, which then proceeds.
     */
    fun goMainWhenResumed(pending: Boolean) {
        if (!resumed) {
            pendingGoMain = true
            pendingGoMainFlag = pending
            return
        }

        adReturnPending = pending

        // Starts an IP-based city lookup on the application scope, so it can finish after this
        // activity is gone.
        val repository = CityLocator()
        val listener = CityChangeListener()
        AppScope.scope.launch { locateByIp(repository, listener) }

        goMain(null)
    }
    fun startSplashFlow() {
        if (flowStarted) return
        flowStarted = true

        // When boot_time is 1, that is, the first launch, every branch goes through
        // goMainWhenResumed(false). Every other value calls goMain directly, without the resume
        // check or the IP city lookup.
        val boot = try { MMKV.defaultMMKV().decodeInt("boot_time") } catch (e: Exception) { e.toString(); 0 }

        if (boot == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val hasNotify = com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()
                if (!hasNotify) {
                    goMainWhenResumed(false)
                    return
                }
                goMainWhenResumed(false)
            } else {
                goMainWhenResumed(false)
            }
        } else {
            goMain(null)
        }
    }
    /**
     * next is not called directly; it runs through clearCacheThen once the combined-state observer
     * decides the splash is done.
     */
    fun startSplashAnimation(next: () -> Unit) {
        AdManager.loadMainAds()
        updateTipText()
        binding?.tvTempUnit?.text = WeatherConst.unit
        // Shows today's date as month and day, for example 03/07.
        binding?.tvDate?.text = DateFormat.format("MM/dd", Date())
        if (!viewsBound) {
            // On each weather update it refreshes the city, the temperature text, the unit and the
            // icon; a null update refreshes only the city.
            viewModel.weatherInfo.observe(this) { weatherInfo: WeatherInfo? ->
                updateTipText()
                if (weatherInfo != null) {
                    weatherInfo.main?.let { main ->
                        binding?.tvTemp?.text = main.tempDes
                        binding?.tvTempUnit?.text = WeatherConst.unit
                    }
                    binding?.icWeather?.setImageResource(weatherInfo.resId)
                }
            }
        }

        // Example: a remote value of "4000" gives 4000, a missing value falls back to "5000", and
        // "abc" throws NumberFormatException and also gives 5000.
        adTimeoutMs = try {
            val remote = RemoteConfigs.getConfig("AD_ScreenLoad_Time") ?: "5000"
            remote.toInt()
        } catch (e: Exception) {
            "5000".toInt()
        }

        if (!viewsBound) {
            // first starts the ad timer, second is elapsed time in ms, and a true third allows an
            // early finish. With minSplashMs 2000 and adTimeoutMs 5000, an elapsed time of 7000
            // always ends the splash; when third is true, 2000 is enough and the load bar jumps to
            // 100.
            val progress = viewModel.combinedState
            progress.observe(this) { pm ->
                if (pm == null) return@observe
                if (pm.first != null) {
                    if (!splashAdStarted) startAdTimer()
                    splashAdStarted = true
                }
                val elapsed = pm.second
                if (elapsed != null) {
                    // The hard limit is the ad timeout plus the minimum splash time, and it
                    // applies whatever the first and third values are.
                    if ((elapsed as Number).toInt() >= adTimeoutMs + minSplashMs && !adTimedOut) {
                        adTimedOut = true
                        pm.first.toString()
                        pm.second.toString()
                        pm.third.toString()
                        clearCacheThen(this, next)
                        return@observe
                    }
                }
                if (pm.third == true) {
                    val progressTime = pm.second
                    if (progressTime != null && !adTimedOut) {
                        if ((progressTime as Number).toInt() >= minSplashMs) {
                            adTimedOut = true
                            binding?.loadBar?.progress = 100
                            pm.first.toString()
                            pm.second.toString()
                            pm.third.toString()
                            clearCacheThen(this, next)
                        }
                    }
                }
            }
        }

        viewsBound = true

        // Collect title list from MMKV
        binding?.let { b ->
            val list = ArrayList<String>()
            var tempValue = ""
            try {
                val index = try { MMKV.defaultMMKV().decodeInt("key_for_open_screen_title_list_array_index") } catch (e: Exception) { e.toString(); 0 }
                for (i in 0 until index) {
                    val k = "key_for_open_screen_title_list$i"
                    tempValue = try { MMKV.defaultMMKV().decodeString(k) ?: "" } catch (e: Exception) { e.toString(); "" }
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson = GsonProvider.getGson()
                        list.add(gson.fromJson<String>(tempValue, object : TypeToken<String>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                try {
                    // The user, the raw value being decoded and the target type go to Crashlytics
                    // with the exception, and the whole title list is then deleted so later
                    // launches do not hit the same error.
                    val reporter = CrashReporter.getInstance()
                    reporter.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    CrashReporter.getInstance().setCustomKey("Data", "MMKV getArray key key_for_open_screen_title_list, tempValue $tempValue, class ${String::class}")
                    CrashReporter.getInstance().recordException(e)
                    // Clear the unreadable title list
                    val mmkv = MMKV.defaultMMKV()
                    val idx = try { MMKV.defaultMMKV().decodeInt("key_for_open_screen_title_list_array_index") } catch (ex: Exception) { ex.toString(); 0 }
                    for (i in 0 until idx) mmkv.removeValueForKey("key_for_open_screen_title_list$i")
                    mmkv.removeValueForKey("key_for_open_screen_title_list_array_index")
                } catch (ex: Exception) { ex.toString() }
            }

            val views = arrayListOf<View>(b.tvDate, b.clWeather, b.vLine, b.llNews1, b.llNews2, b.llNews3)
            // Each view gets an equal share of the minimum splash time
            val adInterval = (minSplashMs * 1.0f / views.size).toLong()
            // With the default 2000 ms and six views, each step is 333 ms (2000 / 6, truncated).
            // The titles read above are passed along.
            lifecycleScope.launch { fadeInViewCoroutine(views, this@SplashActivity2, b, list, adInterval) }
        }



    }

    /**
     * Logs OpenApp_Show with its source only the first time it is called.
     */
    fun reportOpenAppShow(from: String) {
        if (openAppReported.compareAndSet(false, true)) {
            EventTracker.logEvent("OpenApp_Show", "From", from)
        }
    }

    /**
     * Logs OpenScreen_Show with its source only the first time it is called.
     */
    fun reportOpenScreenShow(from: String) {
        if (openScreenReported.compareAndSet(false, true)) {
            EventTracker.logEvent("OpenScreen_Show", "From", from)
        }
    }

    abstract fun observeViewModel()

    abstract fun startAdTimer()

    /**
     * The base context is attached through LanguageManager.wrapContext, so resources follow the
     * app's own language setting.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            this.toString()
            super.attachBaseContext(LanguageManager.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called once from onCreate after super.onCreate. It updates counters and session state, picks
     * the layout, starts the loaders, reports the launch source and then picks the splash route.
     * Launches with intent_param_from 15 skip the route and go straight to goMain.
     */
    fun init() {
        var guideFirstDay = 0L
        try { guideFirstDay = MMKV.defaultMMKV().decodeLong("permission_guide_first_day") } catch (e: Exception) { e.toString() }
        // The first day is written only while the stored value is still 0, so it records the first
        // launch that reached this code.
        if (guideFirstDay == 0L) { try { MMKV.defaultMMKV().encode("permission_guide_first_day", System.currentTimeMillis()) } catch (e: Exception) { e.toString() } }
        val noManyDays = try { MMKV.defaultMMKV().decodeInt("mmkv_launch_number_one_day", 0) } catch (e: Exception) { e.toString(); 0 }
        var d = System.currentTimeMillis()
        try { d = MMKV.defaultMMKV().decodeLong("mmkv_launch_date") } catch (e: Exception) { e.toString() }
        val utils = TimeUtils
        val tt = utils.formatDate(d)
        val now = System.currentTimeMillis()
        val curT = utils.formatDate(now)
        // Example: last launch yesterday with a count of 4 resets the daily counters and sets the
        // count to 1. A second launch today with 4 stores 5. On a first run the date reads as 0,
        // so the count goes from 0 to 1.
        if (tt != curT && d != 0L) {
            try { MMKV.defaultMMKV().encode("mmkv_key_insert_scene_show_number_one_day", 0) } catch (e: Exception) {e.toString() }
            try { MMKV.defaultMMKV().encode("mmkv_key_ad_block_guide_show", false) } catch (e: Exception) {e.toString() }
            try { MMKV.defaultMMKV().encode("mmkv_launch_number_one_day", 1) } catch (e: Exception) {e.toString() }
        } else {
            val nd = noManyDays + 1
            try { MMKV.defaultMMKV().encode("mmkv_launch_number_one_day", nd) } catch (e: Exception) {e.toString() }
        }
        try { MMKV.defaultMMKV().encode("mmkv_launch_date", now) } catch (e: Exception) {e.toString() }

        // Per-session ad counters and flags start from zero on every launch.
        AdManager.showCount = 0
        AdManager.openAdShowCount = 0
        AdManager.adClickCount = 0
        InsertAdState.sceneShowCount = 0
        AdManager.adShowing = false
        SessionFlags.refreshDone = false
        SessionFlags.popupShown = false

        var boot = try { MMKV.defaultMMKV().decodeInt("boot_time") } catch (e: Exception) { e.toString(); 0 }
        bootCount = boot
        // First run only. The TTS engine is created once per install; the Google engine is used
        // when available, and the MMKV flag keeps this from running again.
        if (boot == 0) {
            FirstRunInitializer.onFirstRun(this)
            val t2s = try { MMKV.defaultMMKV().decodeBool("KEY_IS_SUPPORT_TTS_CHECK", false) } catch (e: Exception) { e.toString(); false }
            if (!t2s) {
                val app = NewsApplication.INSTANCE
                GoogleTtsCheckUtil.isGoogleTtsAvailable()
                if (GoogleTtsCheckUtil.isGoogleTtsAvailable()) {
                    TtsManager.tts = TextToSpeech(app, GoogleTtsInitListener(null), "com.google.android.tts")
                } else {
                    TtsManager.tts = TextToSpeech(app, DefaultTtsInitListener(null))
                }
                try { MMKV.defaultMMKV().encode("KEY_IS_SUPPORT_TTS_CHECK", true) } catch (e: Exception) { e.toString() }
            }
        }

        // Launches that did not come from a push are marked as normal launches
        val isSourceNotification = MainActivity.isFromPush(intent)
        AppGlobals.isNormalLaunch = !isSourceNotification

        val fromSrc = intent?.getIntExtra("intent_param_from", -1)
        LaunchStats.instance.onAppLaunch()
        // Only the intent_param_from value 100017 with a non-zero news_id records a pending news
        // item.
        if (fromSrc != null && fromSrc == 100017) {
            val nid = intent.getLongExtra("news_id", 0L)
            if (nid != 0L) {
                AppGlobals.pendingNewsId = nid
            }
        }

        com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()
        val opts = TimeUtils
        // The install-day first launch uses the alternate layout with privacy text and leaves
        // binding null, so every binding?. update in this class does nothing on that layout.
        if (opts.isToday(opts.installTime()) && bootCount == 0) {
            UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
            val splash2 = ActivitySplash2Binding.inflate(layoutInflater)
            setContentView(splash2.root)
            UiUtils.setupPrivacyText(splash2.privacyService, this)
        } else {
            UiUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.splash_status))
            val splash = ActivitySplashBinding.inflate(layoutInflater)
            binding = splash
            setContentView(splash.root)
        }

        deepLinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", MODE_PRIVATE)
        val ddeep = deepLinkPrefs?.getString("deeplink", "")
        val ddeepT = try { MMKV.defaultMMKV().decodeString(deepLinkKey) ?: "" } catch (e: Exception) { e.toString(); "" }
        // Only a deferred deep link that differs from the last one handled is passed on, and it is
        // then stored. Example: both values empty means nothing is reported.
        if (ddeepT != ddeep) {
            EventTracker.handleGgDeepLink(ddeep)
            try { MMKV.defaultMMKV().encode(deepLinkKey, ddeep ?: "") } catch (e: Exception) { e.toString() }
        }

        // Registered so deferred deep links written after this point are still picked up.
        val listener = DeeplinkPrefListener(this@SplashActivity2)
        prefsListener = listener
        deepLinkPrefs?.registerOnSharedPreferenceChangeListener(listener)
        val deep = viewModel
        // Location, weather and user loading all run on the ViewModel's scope and fill its
        // LiveData.
        LocationHelper.requestLocation(this, LocationResultCallback(deep))
        deep.viewModelScope.launch { WeatherLoader(deep).loadCurrentWeather() }
        deep.viewModelScope.launch(Dispatchers.IO) { app.splash.UserLoader(deep).loadUser() }
        deep.viewModelScope.launch { app.splash.UserDelayJob(deep).run() }
        observeViewModel()
        var lastDeep: LoadDeepLink? = null
        val dediv = try { MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: "" } catch (e: Exception) { e.toString(); "" }
        // An empty or unparsable saved event yields null, and nothing is saved.
        lastDeep = try { GsonProvider.getGson().fromJson(dediv, LoadDeepLink::class.java) } catch (e: Exception) { e.toString(); null }
        lastDeep.toString()
        if (lastDeep != null) {
            EventTracker.saveDeepLinkEvent(lastDeep)
        }
        AppScope.scope.launch(Dispatchers.IO) { splashInit() }
        // boot_time stops at 3. The local boot now holds the incremented value the reporting below
        // relies on. Example: stored 0 becomes 1, and that launch is reported as a new user;
        // stored 3 stays 3.
        if (boot < 3) {
            boot++
            try { MMKV.defaultMMKV().encode("boot_time", boot) } catch (e: Exception) { e.toString() }
        }
        val active = PrefStore.getBoolean("grade_review_supplement", false)
        // With both grade_view and the supplement flag set, the review guide is hidden. Otherwise
        // it is enabled once PrefStore's boot_time reaches 2, and grade_view is cleared after a
        // dismissal at least four days old (daysSince 4 gives 4 - 1 = 3 >= 3).
        if (PrefStore.getBoolean("grade_view") && active) {
            PrefStore.putBoolean("show_guide_review", false)
        } else {
            if (PrefStore.getInt("boot_time") >= 2) {
                PrefStore.putBoolean("show_guide_review", true)
            }
            val gd = PrefStore.getBoolean("grade_done", false)
            if (!gd) {
                val nf = PrefStore.getLong("grade_review_dismiss_time", 0L)
                if (TimeUtils.formatDay(nf) != TimeUtils.formatDay(System.currentTimeMillis())) {
                    System.currentTimeMillis()
                    val dismiss = PrefStore.getLong("grade_review_dismiss_time", 0L)
                    if (dismiss != 0L && TimeUtils.daysSince(dismiss) - 1 >= 3 && !active) {
                        PrefStore.putBoolean("grade_view", false)
                    }
                }
            }
        }

        // First-launch sources: pushes with intent_param_from 2 report NewUserNotification, other
        // pushes NewUserPush, and everything else NewUserGuid.
        if (boot == 1) {
            if (MainActivity.isFromPush(intent)) {
                val shortcutFlag = intent?.getIntExtra("intent_param_from", -1)
                if (shortcutFlag == 2) {
                    reportOpenScreenShow("NewUserNotification")
                } else {
                    reportOpenScreenShow("NewUserPush")
                }
            } else {
                reportOpenScreenShow("NewUserGuid")
            }
        } else {
            val intentParamFrom = intent?.getIntExtra("intent_param_from", -1)
            val openScreenReportFrom = when {
                // With no source value, a launch from recents is reported as History=1 and any
                // other launch as History=0.
                intentParamFrom == -1 -> if (intent != null) {
                    if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) "Common,History=0" else "Common,History=1"
                } else {
                    "Common"
                }
                intentParamFrom == 2 -> "NotificationBar"
                intentParamFrom == 20 || intentParamFrom == 3 || intentParamFrom == 4 || intentParamFrom == 12 ||
                    intentParamFrom == 14 || intentParamFrom == 15 || intentParamFrom == 5 || intentParamFrom == 6 -> "Push"
                intentParamFrom == 13 -> "DeskShortCut"
                intentParamFrom == 100017 || intentParamFrom == 100018 -> "Widget"
                else -> "Others"
            }
            reportOpenScreenShow(openScreenReportFrom)
        }

        val intentParamFrom = intent?.getIntExtra("intent_param_from", -1)
        val action = intent?.action ?: ""
        // Shortcut actions are checked before source values, so a shortcut launch is labelled by
        // its action even when it also carries intent_param_from.
        val openAppReportFrom = when {
            action == MainActivity.ACTION_SHORTS -> "LongIcon_video"
            action == MainActivity.ACTION_LOCAL -> "LongIcon_local"
            action == MainActivity.ACTION_FORYOU -> "LongIcon_foryou"
            intentParamFrom == 2 -> "NotificationBar"
            MainActivity.isFromPushMessage(intent) || MainActivity.isFromPush(intent) -> "Push"
            intentParamFrom == 13 -> "DeskShortCut"
            intentParamFrom == 100017 || intentParamFrom == 100018 -> "Widget"
            else -> "Others"
        }
        reportOpenAppShow(openAppReportFrom)
        // Value 15, which the open-screen mapping above counts as Push, skips the animation, the
        // dialogs and the ad.
        if (intent?.getIntExtra("intent_param_from", -1) == 15) {
            goMain(null)
            return
        }

        PrefStore.put("mmkv_key_candidates", ArrayList<Any?>())

        // Ad start-up waits one second and is skipped if the activity is already finishing by
        // then.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1_000.toLong())
            if (!isFinishing) AdManager.onAppStart()
        }

        val st = TimeUtils
        val s = st.isToday(st.installTime())

        if (s) {
            // first day of use
            if (bootCount == 0) {
                // Android 13 and later need the POST_NOTIFICATIONS runtime permission, so the
                // first launch on install day asks for it here and lets the result callback
                // continue the flow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val ok = PermissionRequest(this@SplashActivity2)
                    ok.permission("android.permission.POST_NOTIFICATIONS")
                    ok.request(PermissionResultCallback(this))
                } else {
                    lifecycleScope.launch(Dispatchers.IO) { firstDayFirstWait(this@SplashActivity2) }
                }
            } else {
                // Later launches on install day show the notification guide whenever notifications
                // are off, without the once-per-day guard used on later days.
                startSplashAnimation {
                    if (!com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                        val dialog = NotificationGuideDialog()
                        dialog.onResult = ProceedOrShowDialogAction(this@SplashActivity2, dialog)
                        dialog.showDialog(supportFragmentManager)
                    } else {
                        val shown = showFsiDialogIfNeeded(this@SplashActivity2, FirstDayFsiCallback(this@SplashActivity2))
                        if (!shown) showSplashAd(this@SplashActivity2)
                    }
                }
            }
        } else {
            startSplashAnimation {
                val hasPerm = com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()
                var handled = false
                if (!hasPerm) {
                    val callback = NotificationGuideCallback(this@SplashActivity2)
                    // On later days the notification guide is limited to once per process and once
                    // per calendar day. If it is not shown, handled stays false and the ad is
                    // tried.
                    if (!notificationDialogShown && !com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                        var last = 0L
                        try { last = MMKV.defaultMMKV().decodeLong("key_last_splash_ac_show_notifications_dialog_time") } catch (e: Exception) { e.toString() }
                        if (!TimeUtils.isToday(last)) {
                            try { MMKV.defaultMMKV().encode("key_last_splash_ac_show_notifications_dialog_time", System.currentTimeMillis()) } catch (e: Exception) { e.toString() }
                            handled = true
                            AppGlobals.notificationGuideShown = true
                            val dlg = NotificationGuideDialog()
                            dlg.onResult = NotificationDialogCallback(callback, dlg)
                            val fm = supportFragmentManager
                            dlg.showDialog(fm)
                            notificationDialogShown = true
                        }
                    }
                } else if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled() && !FullScreenIntentUtils.canUseFullScreenIntent(this@SplashActivity2)) {
                    handled = showFsiDialogIfNeeded(this@SplashActivity2, FsiCallback(this@SplashActivity2))
                }
                if (!handled) showSplashAd(this@SplashActivity2)
            }
        }
    }

    /**
     * Overridden with an empty body so the system back action cannot close the splash.
     */
    final override fun onBackPressed() {
        // Back is ignored on the splash screen.
    }

    /**
     * The status bar is made transparent before super.onCreate; init then sets a colored status
     * bar through UiUtils, and the lines after init force it back to transparent with immersive
     * sticky mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var decorFitSystem = window.decorView.systemUiVisibility
        decorFitSystem = decorFitSystem or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorFitSystem = decorFitSystem or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = decorFitSystem
        window.statusBarColor = Color.TRANSPARENT

        // Transparent placeholder view behind the status bar
        run {
            // Reuses a placeholder tagged TAG_STATUS_BAR if one exists; otherwise it adds one
            // sized to the system status_bar_height dimension.
            val content = window.findViewById<ViewGroup>(android.R.id.content)
            val fakeStatusBar = content.findViewWithTag<View>("TAG_STATUS_BAR")
            if (fakeStatusBar != null) {
                if (fakeStatusBar.visibility == View.GONE) {
                    fakeStatusBar.visibility = View.VISIBLE
                }
                fakeStatusBar.setBackgroundColor(Color.TRANSPARENT)
            } else {
                val ctx = window.context
                val statusBarView = View(ctx)
                val appResources = com.blankj.utilcode.util.Utils.getApp().resources
                statusBarView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    appResources.getDimensionPixelSize(
                        appResources.getIdentifier("status_bar_height", "dimen", "android")
                    )
                )
                statusBarView.setBackgroundColor(Color.TRANSPARENT)
                statusBarView.tag = "TAG_STATUS_BAR"
                content.addView(statusBarView)
            }
        }

        // Light status bar icons
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        // UiUtils.beforeCreate runs here because it must come before super.onCreate.
        UiUtils.beforeCreate()
        super.onCreate(savedInstanceState)


        // Dialog guards reset on a fresh start
        if (savedInstanceState == null) {
            notificationDialogShown = false
            fsiDialogShown = false
        }

        init()

        // Re-apply status bar flags after init
        var finalFlags = window.decorView.systemUiVisibility
        finalFlags = finalFlags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        finalFlags = finalFlags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = finalFlags
        window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()

        // With notifications enabled, notification events are reported only after attribution
        // conversion has been received; otherwise only the foreground flag is set.
        if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
            if (AttributionHelper.conversionReceived) {
                EventTracker.reportNotificationUpEvents()
            } else {
                NewsApplication.isInForeground = true
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        resumed = false
        // Cancelling here means a new check starts on every onResume, and only one runs at a time.
        resumeJob?.cancel()
    }

    final override fun onResume() {
        super.onResume()
        resumed = true

        val w_ = Ref.IntRef()
        // A fresh counter and task start on each resume; the job is kept so onPause and
        // clearCacheThen can cancel it.
        val weatherObs = lifecycleScope.launch { ResumeCheckTask(w_, this@SplashActivity2).run() }
        resumeJob = weatherObs
        // After an open-screen ad, continue the splash flow when the activity comes back
        if (adReturnPending) {
            startSplashFlow()
        }
        // Replays a goMainWhenResumed call deferred while paused, clearing the flag first so it
        // runs once.
        if (pendingGoMain) {
            pendingGoMain = false
            goMainWhenResumed(pendingGoMainFlag)
        }
    }

    fun updateTipText() {
        // Does nothing when binding is null, as with the install-day layout.
        binding?.tvCity?.text = CityLocator.getCityName2()
    }

    /**
     * Assigned only for the standard layout in init.
     */
    var binding: ActivitySplashBinding? = null

    /**
     * Clears the ViewModel's LiveData so observers attached after recreation get null: the
     * combined-state observer returns on null, and the weather observer only refreshes the city.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.weatherInfo.value = null
        viewModel.combinedState.value = null
        viewModel.isLoading.value = null
        viewModel.count.value = null
        viewModel.isVip.value = null
    }

}
