/*
 * Runs splash setup: detects a first interaction, records it in memory and MMKV and initializes
 * analytics, pauses when no user is found, then adds the launch reporters and starts push
 * scheduling.
 */
package com.telrenia.android.localnews.ui.splash

import analytics.DailyLaunchReporter
import analytics.InteractLaunchReporter
import app.network.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.util.Analytics as FirstInteractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import push.PushScheduler
import app.analytics.AppAnalytics

suspend fun CoroutineScope.splashInit() {
    val application = NewsApplication.getApplication()

    // The first interaction is recorded only once, both in memory and in MMKV
    val firstInteract = if (!FirstInteractHelper.isFirstOpen) {
        // A failed MMKV read counts as not booted, so the first-interaction branch runs.
        val booted = try {
            MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        !booted
    } else {
        false
    }
    if (firstInteract) {
        FirstInteractHelper.isFirstOpen = true
        // A failed write is ignored, and the in-memory flag set above still holds.
        try {
            MMKV.defaultMMKV().encode("first_interact_booted", true)
        } catch (e: Exception) {
            e.toString()
        }
        AppAnalytics.launchReported = false
        AppAnalytics.init(application)
    }

    // When getUser returns null, setup waits 1500 ms before adding the reporters.
    if (UserCenter.getUser() == null) {
        delay(1500L)
    }

    AppAnalytics.addReporter(DailyLaunchReporter.create())
    AppAnalytics.addReporter(InteractLaunchReporter())

    PushScheduler.start()
}
