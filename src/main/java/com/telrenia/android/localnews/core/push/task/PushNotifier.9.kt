package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import app.callbacks.ConfigSync
import app.news.repository.MMKVNewsRepository
import app.util.Analytics
import app.util.DateUtils
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue
import push.LocalPushTask

// This file shows part of the PushNotifier class. This part holds the suspend paths that check
// and show FCM morning paper, morning paper listen-news and night paper pushes.
// Listed members used here, declared in other parts:
//   suspend fun pushFcmEveningNews(push: FcmPush, type: String)
//   suspend fun pushFcmMorningPaper(push: FcmPush, type: String)
//   fun isScreenStatusBlocked(screenStatus: Int): Boolean
//   fun isInTimeRange(startTime: Long, endTime: Long): Boolean
class PushNotifier {

    private val notifier: LocalPushTask
    private val cacheStore: ConfigSync
    private lateinit var pipeline: NewsRepository
    private lateinit var pushQueue: LinkedBlockingQueue<FcmPush>

    private var isFetching: Boolean = false

    private var hasPendingPush: Boolean = false

    private var hasPendingSupplement: Boolean = false

    private val mmkvCache: MMKVNewsRepository = MMKVNewsRepository()

    /**
     * Runs the morning paper push through permission, config, first-day, time window, screen,
     * cooldown, foreground and orientation checks, then shows it. Each failing check returns
     * early.
     */
    suspend fun showFcmMorningPaper(push: FcmPush, type: String) {
            val context = NewsApplication.INSTANCE.applicationContext

            // 判断用户是否同意push权限
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs first, so nothing is deleted or saved when notifications are off.
            if (!nm.areNotificationsEnabled()) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString())
                return
            }

            val pushConfig = push.getPushConfigFromJson()
            if (pushConfig == null) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString())
                return
            }

            // These are copied onto the push before it is saved, so the stored copy carries the
            // config values.
            push.screenStatus = pushConfig.screenStatus
            push.showExpire = pushConfig.showExpire

            // With firstDayShow 0, nothing is shown while the permission guide day count is below
            // 2.
            if (pushConfig.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
                // 首日安装不弹
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_3.toString())
                return
            }

            if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString())
                return
            }

            // Delete then save keeps one stored push per notice type. Both run before the screen,
            // cooldown, foreground and orientation checks, so a push blocked below is still stored
            // and replaces the earlier one.
            FcmNotifyManager.delFcmPushNewsByNoticeType(push.getNoticeType())
            FcmNotifyManager.saveFcmPush(push)

            // This and the cooldown below return without logging a failure event, unlike the other
            // checks.
            if (isScreenStatusBlocked(push.screenStatus)) {
                return
            }
            // The cooldown applies only when useAc is 0. Any other value skips it.
            if (pushConfig.useAc == 0) {
                // A read failure gives 0, so the cooldown counts as elapsed. A missing key also
                // reads as MMKV's default of 0.
                val lastShowTime = try { MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time") } catch (e: Exception) { e.toString(); 0L }
                // showExpire is in minutes and is turned into milliseconds; for example, 30 gives
                // 1,800,000 ms.
                if (System.currentTimeMillis() - lastShowTime < push.showExpire * 60 * 1000) {
                    return
                }
            }
            // The JSON is parsed again here. If that parse gives null, the comparison is false and
            // the check passes.
            if (push.getPushConfigFromJson()?.receptionDisplay == 0 && AppConfig2.inForeground) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_5.toString())
                return
            }
            if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_6.toString())
                return
            }

            pushFcmMorningPaper(push, type)
    }

    /**
     * Same checks and order as showFcmMorningPaper, for listen-news pushes.
     */
    suspend fun showFcmMorningPaperListenNews(push: FcmPush, type: String) {
        val context = NewsApplication.INSTANCE.applicationContext

        // 判断用户是否同意push权限
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!nm.areNotificationsEnabled()) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString())
            return
        }

        val pushConfig = push.getPushConfigFromJson()
        if (pushConfig == null) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString())
            return
        }

        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        if (pushConfig.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
            // 首日安装不弹
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_3.toString())
            return
        }

        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString())
            return
        }

        FcmNotifyManager.delFcmPushNewsByNoticeType(push.getNoticeType())
        FcmNotifyManager.saveFcmPush(push)

        if (isScreenStatusBlocked(push.screenStatus)) {
            return
        }
        if (pushConfig.useAc == 0) {
            val lastShowTime = try { MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time") } catch (e: Exception) { e.toString(); 0L }
            if (System.currentTimeMillis() - lastShowTime < push.showExpire * 60 * 1000) {
                return
            }
        }
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && AppConfig2.inForeground) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_5.toString())
            return
        }
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_6.toString())
            return
        }

        // Listen-news pushes are shown through the same pushFcmMorningPaper call as the morning
        // paper.
        pushFcmMorningPaper(push, type)
    }

    /**
     * Same checks and order as showFcmMorningPaper; only the final show call differs.
     */
    suspend fun showFcmNightPaper(push: FcmPush, type: String) {
        val context = NewsApplication.INSTANCE.applicationContext

        // 判断用户是否同意push权限
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!nm.areNotificationsEnabled()) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_7.toString())
            return
        }

        val pushConfig = push.getPushConfigFromJson()
        if (pushConfig == null) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_10.toString())
            return
        }

        push.screenStatus = pushConfig.screenStatus
        push.showExpire = pushConfig.showExpire

        if (pushConfig.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
            // 首日安装不弹
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_3.toString())
            return
        }

        if (!isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_12.toString())
            return
        }

        FcmNotifyManager.delFcmPushNewsByNoticeType(push.getNoticeType())
        FcmNotifyManager.saveFcmPush(push)

        if (isScreenStatusBlocked(push.screenStatus)) {
            return
        }
        if (pushConfig.useAc == 0) {
            val lastShowTime = try { MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time") } catch (e: Exception) { e.toString(); 0L }
            if (System.currentTimeMillis() - lastShowTime < push.showExpire * 60 * 1000) {
                return
            }
        }
        if (push.getPushConfigFromJson()?.receptionDisplay == 0 && AppConfig2.inForeground) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_5.toString())
            return
        }
        if (push.getPushConfigFromJson()?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type", type, "PushID", push.pushId, "Code", FcmNotifyManager.PUSH_TYPE_6.toString())
            return
        }

        // The night paper is shown through pushFcmEveningNews.
        pushFcmEveningNews(push, type)
    }
}
