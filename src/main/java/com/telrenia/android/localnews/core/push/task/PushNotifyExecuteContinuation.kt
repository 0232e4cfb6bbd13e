/*
 * Runs one push-notify pass as a suspending extension on PushNotifier. It refreshes the app config
 * when the stored check date differs from today's, then updates the push strategy. Only while
 * system notifications are enabled and not suppressed does it start an update check and a
 * weather-alert push on background scopes. It finishes with EUserType handling and an FCM token
 * fetch, unless suppression ends it early.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import notification.NotificationChecker
import app.push.hotcomment.AppConfigUpdateCoroutine
import app.push.hotcomment.CancellationExceptionFilter
import app.push.hotcomment.ErrorLogger
import app.push.hotcomment.FlowRequestLambda
import app.push.hotcomment.WeatherAlertPushCoroutine
import app.util.AppDispatchers
import app.util.DateUtils
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import update.CheckUpdateCoroutine
import update.UpdateNotificationHelper

suspend fun PushNotifier.pushNotifyExecute() {
    val h: PushNotifyTask.Companion = PushNotifyTask.Companion
    // A failed MMKV read falls back to an empty value instead of throwing, so the date comparison
    // below still runs.
    val lastCheckDate: String = try {
        MMKV.defaultMMKV().decodeString("key_app_config_update_date") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    val today: String = DateUtils.formatDateDmy(System.currentTimeMillis())
    // The app config is refreshed at most once per day
    if (lastCheckDate != today) {
        val userService = UserServiceProvider
        // On success the result goes to AppConfigUpdateCoroutine with today's date. Errors go to
        // ErrorLogger, under a RetryPolicy that carries a CancellationExceptionFilter.
        userService.collect(userService.requestFlow { FlowRequestLambda(this) }, RetryPolicy(true, CancellationExceptionFilter()),
            onError = ErrorLogger,
            onSuccess = { AppConfigUpdateCoroutine(today).invoke(it) })
    }
    updatePushStrategy()
    val app: NewsApplication.Companion = NewsApplication.Companion
    val notificationManager: NotificationManager =
        NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val isNotificationsEnabled: Boolean = notificationManager.areNotificationsEnabled()
    if (isNotificationsEnabled) {
        val suppressed: Boolean = NotificationChecker.isSuppressed(NewsApplication.INSTANCE)
        // Returning here also skips handleEUserType and fetchFcmToken, which still run when
        // notifications are disabled.
        if (suppressed) return
        val shouldCheckUpdate: Boolean = UpdateNotificationHelper.shouldCheckUpdate()
        if (shouldCheckUpdate) {
            // Both background jobs are launched without being awaited, so this function can return
            // before the update check or weather push finishes.
            CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch { CheckUpdateCoroutine().checkUpdate() }
        }
        val inForeground: Boolean = AppConfig2.FOREGROUND
        AppDispatchers.ioScope.launch { WeatherAlertPushCoroutine(this@pushNotifyExecute)() }
    }
    app.handleEUserType()
    FCMService.fetchFcmToken()
}
