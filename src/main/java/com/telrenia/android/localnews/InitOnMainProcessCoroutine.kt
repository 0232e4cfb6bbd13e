/*
 * Runs main-process startup steps in a fixed order. First it replaces the launcher's dynamic
 * shortcuts once, guarded by a boolean kept in the default MMKV store. Then it initializes the ad
 * SDK if needed, registers a network callback, and registers broadcast receivers for screen state,
 * system-dialog close and TTS playback controls. Last, it suspends for three seconds and hands off
 * to MainProcessInitJob. Each receiver registration has its own try block, so one failure does not
 * stop the later ones. The TTS receiver is kept in NewsApplication.sessionManager and also wrapped
 * as TtsManager.secondaryListener, so both refer to one instance.
 */
package com.telrenia.android.localnews

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import ads.control.AdManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import app.startup.MainProcessInitJob
import app.startup.NetworkChangeCallback
import receiver.HomeWatcherReceiver
import receiver.ScreenOnReceiver
import app.tts.TtsPushReceiver
import app.tts.TtsUtteranceListener
import app.util.DeviceUtils
import app.util.TtsManager

suspend fun initOnMainProcessCoroutine(application: NewsApplication) {
    val context = application
    // add shortcut
    val flag = try {
        // If reading the flag throws, the fallback is false. The shortcut block then runs again on
        // every launch until the write below succeeds once.
        MMKV.defaultMMKV().decodeBool("mmkv_create_short_cut_update", false)
    } catch (e: Exception) {
        e.toString()
        false
    }
    // False means the shortcut rebuild has not yet been recorded as done. Once the flag is stored
    // as true, every later call skips this whole block.
    if (!flag) {
        // remove old shortcuts
        val shortcutId: ArrayList<String> = ArrayList<String>().apply {
            // All six ids are removed, including weather, top and offline, which are not pushed
            // again below. This clears any dynamic shortcuts under those ids, and the three kept
            // ids are then pushed fresh.
            add("weather")
            add("top")
            add("offline")
            add("shorts")
            add("local")
            add("foryou")
        }
        ShortcutManagerCompat.removeDynamicShortcuts(
            NewsApplication.appContext(),
            shortcutId
        )

        // All three shortcuts open the same SplashActivity, so the action string is the only thing
        // that tells them apart. The short and long labels use the same string.
        ShortcutInfoCompat.Builder(context, "shorts").apply {
            setShortLabel(context.getString(R.string.App_Home_Video))
            setLongLabel(context.getString(R.string.App_Home_Video))
            setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_shorts))
            setIntent(Intent().apply {
                action = MainActivity.ACTION_SHORTS
                // The first argument is the installed package name, which differs from the Kotlin
                // package of SplashActivity. The explicit intent resolves only if both names match
                // the installed app.
                setClassName(
                    "com.telrenia.android.localnews.jp",
                    "com.telrenia.android.localnews.ui.splash.SplashActivity"
                )
            })
        }.build().also { info ->
            ShortcutManagerCompat.pushDynamicShortcut(
                context,
                info
            )
        }
        // The local shortcut uses the app name as its label and carries ACTION_LOCAL.
        ShortcutInfoCompat.Builder(context, "local").apply {
            setShortLabel(context.getString(R.string.App_Name))
            setLongLabel(context.getString(R.string.App_Name))
            setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_localnews))
            setIntent(Intent().apply {
                action = MainActivity.ACTION_LOCAL
                setClassName(
                    "com.telrenia.android.localnews.jp",
                    "com.telrenia.android.localnews.ui.splash.SplashActivity"
                )
            })
        }.build().also { info ->
            ShortcutManagerCompat.pushDynamicShortcut(
                context,
                info
            )
        }
        // The foryou shortcut carries ACTION_FORYOU.
        ShortcutInfoCompat.Builder(context, "foryou").apply {
            setShortLabel(context.getString(R.string.App_Home_Foryou))
            setLongLabel(context.getString(R.string.App_Home_Foryou))
            setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_foryou))
            setIntent(Intent().apply {
                action = MainActivity.ACTION_FORYOU
                setClassName(
                    "com.telrenia.android.localnews.jp",
                    "com.telrenia.android.localnews.ui.splash.SplashActivity"
                )
            })
        }.build().also { info ->
            ShortcutManagerCompat.pushDynamicShortcut(
                context,
                info
            )
        }
        try {
            // The flag is written only after all three pushes. The pushes are not wrapped in try,
            // so if one throws, the exception leaves this function: the flag stays false and every
            // step below is skipped for this run.
            MMKV.defaultMMKV().encode("mmkv_create_short_cut_update", true)
        } catch (e: Exception) {
            e.toString()
        }
    }
    // initialize the ad SDK once
    val applicationContext = application.applicationContext
    // The check keeps a repeated call of this function from initializing AdManager a second time.
    if (!AdManager.sdkInitialized) {
        AdManager.init(application)
    }

    val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No transport or capability is added, so the request uses the builder's defaults.
    val request: NetworkRequest = NetworkRequest.Builder()
        .build()
    // Each call registers a new NetworkChangeCallback instance.
    cm.registerNetworkCallback(request, NetworkChangeCallback())

    // register screen receivers
    try {
        val screenFilter = IntentFilter()
        // Screen on and off broadcasts reach only receivers registered at runtime, so these
        // actions must be registered here rather than in the manifest.
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        // Both branches register a new ScreenOnReceiver with the same filter. They differ only in
        // the extra flag argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.registerReceiver(
                ScreenOnReceiver(),
                screenFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            application.registerReceiver(ScreenOnReceiver(), screenFilter)
        }
    } catch (th: Throwable) {
        // The failure is only printed, so only this receiver is skipped and startup goes on.
        th.printStackTrace()
    }

    try {
        // The system sends this broadcast when it asks open system dialogs to close.
        val closeDialogsFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.registerReceiver(
                HomeWatcherReceiver(),
                closeDialogsFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            application.registerReceiver(HomeWatcherReceiver(), closeDialogsFilter)
        }
    } catch (th: Throwable) {
        th.printStackTrace()
    }

    try {
        // The TTS receiver and its listener are set up only when DeviceUtils.isSupportedDevice
        // returns true. Otherwise sessionManager and secondaryListener are not assigned here.
        if (DeviceUtils.isSupportedDevice()) {
            // The receiver is stored first so that the same instance is both registered and
            // wrapped by TtsUtteranceListener below.
            NewsApplication.sessionManager = TtsPushReceiver()
            // Five action strings, each prefixed with the installed package name. A broadcast with
            // any one of them is delivered to sessionManager.
            val filter = IntentFilter("com.telrenia.android.localnews.jp_INTENT_KEY_PLAY")
            filter.addAction("com.telrenia.android.localnews.jp_INTENT_KEY_PRE")
            filter.addAction("com.telrenia.android.localnews.jp_INTENT_KEY_NEXT")
            filter.addAction("com.telrenia.android.localnews.jp_INTENT_KEY_STOP")
            filter.addAction("com.telrenia.android.localnews.jp_INTENT_KEY_PAUSE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.registerReceiver(
                    NewsApplication.sessionManager,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                application.registerReceiver(
                    NewsApplication.sessionManager,
                    filter
                )
            }
            // The let block runs only when sessionManager is non-null, which it is right after the
            // assignment above.
            NewsApplication.sessionManager?.let {
                TtsManager.secondaryListener = TtsUtteranceListener(it)
            }
        }
    } catch (th: Throwable) {
        th.printStackTrace()
    }
    // Suspends this coroutine for 3000 ms, so MainProcessInitJob.run starts at least three seconds
    // after the registrations above.
    delay(3000)
    // This is reached only if nothing above threw an uncaught exception, such as a failed shortcut
    // push or network callback registration.
    MainProcessInitJob.run(application)
}
