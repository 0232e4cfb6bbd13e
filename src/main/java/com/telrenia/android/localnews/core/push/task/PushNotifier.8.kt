package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import app.news.repository.MMKVNewsRepository
import app.callbacks.ConfigSync
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import preload.PreloadManager
import push.LocalPushTask
import dbnews.coroutines.NewsRepository
import app.push.hotcomment.WorkTaskListener
import util.Analytics
import app.util.AppDispatchers as CoroutineScopes
import app.util.DateUtils
import app.push.weather.PushPresentWeather
import widget.AppState

// Holds the push state fields and the coroutines that clear old news, run the push execute flow,
// and show FCM crime-map and history-today pushes.
class PushNotifier private constructor() {

    companion object {
        @JvmField
        val INSTANCE = PushNotifier()
    }

    private val cache = MMKVNewsRepository()

    private lateinit var config: NewsRepository

    private var hasPendingPush = false
    private var isFetching = false
    private var hasPendingSupplement = false
    private lateinit var notifier: LocalPushTask
    private lateinit var cacheStore: ConfigSync
    private lateinit var adLoader: PushPresentWeather

    private suspend fun deleteAgoWeekNews() {
        // Old news is cleared at most once a day and only while the app is in the background
        if (AppConfig2.inForeground) {
            return
        }
        // The day stamp is compared as a string, so any second call on the same calendar day
        // returns here.
        val cacheDay = DateUtils.formatDateDmy(System.currentTimeMillis())
        val lastDelCacheTime = try {
            // A failed read yields "", which never matches today's stamp, so the delete runs
            // rather than being skipped.
            MMKV.defaultMMKV().decodeString("last_delete_old_news_time") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        if (cacheDay == lastDelCacheTime) {
            return
        }
        try {
            // This throws if cacheStore was never assigned. That error is caught below as a
            // Throwable, and no stamp is written.
            cacheStore.deleteExpiredNews()
            // The stamp is written only after the delete returns, so a failed delete is retried on
            // the next background call.
            val storeCacheDay = DateUtils.formatDateDmy(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().p("last_delete_old_news_time", storeCacheDay)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun launchLocalPush(type: Int, id: Int) {
        // Fire-and-forget on the app scope, so this returns before the push is shown.
        CoroutineScopes.appScope.launch {
            showLocalPush(type, id)
        }
    }

    suspend fun execute() {
        PreloadManager.register(
            NewsApplication.INSTANCE.applicationContext,
            WorkTaskListener(this)
        )
        AppState.checkForUpDeskWidget(false)
        // Runs last, after preload registration and the widget check, so its early returns never
        // skip those steps.
        deleteAgoWeekNews()
    }

    suspend fun fcmCrimeMapPush(
        fcmPush: FcmPush,
        type: String,
    ) {
        val notificationManager =
            NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType7.toString()
            )
            return
        }
        // Each early return logs Sum_FcmPush_ShowFail with a code naming the check that failed.
        // The checks run in a fixed order, so only the first failing code is reported.
        val config = fcmPush.pushConfigFromJson
        if (config == null) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType10.toString()
            )
            return
        }
        // These are copied onto the push before it is saved, so the stored record carries the
        // server config's values.
        fcmPush.screenStatus = config.screenStatus
        fcmPush.showExpire = config.showExpire
        // With firstDayShow == 0, the push is held back while getPermissionGuideDays() is 0 or 1.
        if (config.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType3.toString()
            )
            return
        }
        val isInTimeRange = isInTimeRange(config.startTime, config.endTime)
        if (!isInTimeRange) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                "Code", FcmNotifyManager.pushType12.toString()
            )
            return
        }
        // Clearing by notice type before saving leaves only this push stored for its type.
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPush(fcmPush)
        // The push has already been saved at this point. A blocked screen status returns without
        // logging a fail event.
        val allow = isScreenStatusBlocked(fcmPush.screenStatus)
        if (allow) {
            return
        }
        // Keep the minimum interval since the last shown FCM push
        if (config.useAc == 0) {
            val lastShowTime = try {
                // A failed read gives 0, so the interval check below always passes.
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // showExpire is in minutes. For example, 30 gives 30 * 60 * 1000 = 1,800,000 ms that
            // must pass since the last show.
            if (System.currentTimeMillis() - lastShowTime < fcmPush.showExpire * 60 * 1000) {
                return
            }
        }
        if (fcmPush.pushConfigFromJson?.receptionDisplay == 0) {
            if (AppConfig2.inForeground) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                    "Code", FcmNotifyManager.pushType5.toString()
                )
                return
            }
        }
        if (fcmPush.pushConfigFromJson?.langscapeDisplay == 0) {
            if (!NewsApplication.isPortrait) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail", "Type", type, "PushID", fcmPush.pushId,
                    "Code", FcmNotifyManager.pushType6.toString()
                )
                return
            }
        }
        pushCrimeMapReport(fcmPush, type)


    }


    /**
     * Same gate sequence as fcmCrimeMapPush, with the Type argument fixed to HistoryTodayNews.
     */
    suspend fun fcmPushHistoryTodayPush(fcmPush: FcmPush) {
        val notificationManager =
            NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType7.toString()
            )
            return
        }
        val config = fcmPush.pushConfigFromJson
        if (config == null) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType10.toString()
            )
            return
        }
        fcmPush.screenStatus = config.screenStatus
        fcmPush.showExpire = config.showExpire
        if (config.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType3.toString()
            )
            return
        }
        val isInTimeRange = isInTimeRange(config.startTime, config.endTime)
        if (!isInTimeRange) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                "HistoryTodayNews",
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType12.toString()
            )
            return
        }
        FcmNotifyManager.delFcmPushNewsByNoticeType(fcmPush.noticeType)
        FcmNotifyManager.saveFcmPush(fcmPush)
        val allow = isScreenStatusBlocked(fcmPush.screenStatus)
        if (allow) {
            return
        }
        // Keep the minimum interval since the last shown FCM push
        if (config.useAc == 0) {
            val lastShowTime = try {
                MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // showExpire is in minutes. For example, 5 gives a 300,000 ms minimum gap.
            if (System.currentTimeMillis() - lastShowTime < fcmPush.showExpire * 60 * 1000) {
                return
            }
        }
        if (fcmPush.pushConfigFromJson?.receptionDisplay == 0) {
            if (AppConfig2.inForeground) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "HistoryTodayNews",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType5.toString()
                )
                return
            }
        }
        if (fcmPush.pushConfigFromJson?.langscapeDisplay == 0) {
            if (!NewsApplication.isPortrait) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "HistoryTodayNews",
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType6.toString()
                )
                return
            }
        }
        historyTodayPush(fcmPush)

    }

    private var pushQueue = LinkedBlockingQueue<FcmPush>()

}
