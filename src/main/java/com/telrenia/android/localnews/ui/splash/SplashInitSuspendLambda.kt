package com.telrenia.android.localnews.ui.splash

import analytics.DailyLaunchReporter
import analytics.InteractLaunchReporter
import app.network.api.UserCenter
import com.applovin.exoplayer2.e0_2
import com.facebook.internal.o0_2
import com.facebook.internal.p0_2
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import common.AppUtils
import helper.FirstInteractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import push.PushScheduler
import app.analytics.AppAnalytics
import v7.SdkStarter

suspend fun CoroutineScope.splashInit() {
    val application = NewsApplication.getApplication()

    // The first interaction is recorded only once, both in memory and in MMKV
    val firstInteract = if (!FirstInteractHelper.interactBooted) {
        val booted = try {
            MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
        } catch (e: Exception) {
            e.toString()
            // A failed MMKV read counts as not booted, so the first-interaction branch runs.
            false
        }
        !booted
    } else {
        false
    }
    if (firstInteract) {
        // Set before the MMKV write, so a failed write still stops repeats in this process.
        FirstInteractHelper.interactBooted = true
        try {
            MMKV.defaultMMKV().encode("first_interact_booted", true)
        } catch (e: Exception) {
            e.toString()
        }
        // The launch flag is cleared and analytics initialised only on a first interaction.
        AppAnalytics.launchReported = false
        AppAnalytics.init(application)
    }

    // Deferred app link lookup runs on the SDK executor
    val context = AppUtils.wrapContext(application)
    val completionHandler = e0_2.x
    p0_2.f(context, "context")
    p0_2.f(completionHandler, "completionHandler")
    val applicationId = o0_2.t(context)
    p0_2.f(applicationId, "applicationId")
    val applicationContext = context.applicationContext
    SdkStarter.getExecutor().execute(com.facebook.applinks.a_2(applicationContext, applicationId))

    // With no user, suspends for 1.5 s before reporters are added and push starts.
    if (UserCenter.getUser() == null) {
        delay(1500L)
    }

    AppAnalytics.addReporter(DailyLaunchReporter.create())
    AppAnalytics.addReporter(InteractLaunchReporter())

    PushScheduler.start()
}
