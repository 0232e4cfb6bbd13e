package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import app.news.repository.MMKVNewsRepository
import app.callbacks.ConfigSync
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import notice.PushNotifier
import notification.NotificationChecker
import push.LocalPushTask
import dbnews.coroutines.NewsRepository
import app.util.Analytics
import app.util.AppDispatchers
import app.util.DateUtils

class PushNotifyTask {
    val cache = MMKVNewsRepository()
    var hasPendingPush = false
    var isFetching = false
    var hasPendingSupplement = false
    val config = NewsRepository()
    val cacheStore = ConfigSync()
    var notifier = LocalPushTask()
    var pushQueue = LinkedBlockingQueue<FcmPush>()

    /**
     * noticeType takes precedence over pushType. For example, noticeType "10" gives "News_Media"
     * whatever pushType is. pushType 3 and 9 share a key, and unknown values fall back to
     * "News_normal".
     */
    fun buildNoticeKey(pushType: Int, noticeType: String): String {
    	val upVar = if (noticeType == "9") {
            "News_EditNews"
        } else if (noticeType == "10") {
            "News_Media"
        } else if (noticeType == "12") {
            "Video"
        } else if (noticeType == "15") {
            "News_CountryMedia"
        } else if (noticeType == "16" || noticeType == "17") {
            "News_LocalMedia"
        } else if (pushType == 1) {
            "News_headline"
        } else if (pushType == 2) {
            "News_local"
        } else if (pushType == 3 || pushType == 9) {
            "News_coustom"
        } else if (pushType == 4) {
            "News_mostdiscussed"
        } else if (pushType == 8) {
            "News_Elections"
        } else {
            "News_normal"
        }
        return upVar
    }

    fun cancelPush(fcmPush: FcmPush) {
    }

    /**
     * Same precedence as buildNoticeKey, with a "_Local" suffix. The pushType result is computed
     * first but only used when noticeType matches none of the listed values.
     */
    fun getLocalEventName(pushType: Int, noticeType: String): String {
    	val upVar = when (pushType) {
            1 -> "News_headline_Local"
            2 -> "News_local_Local"
            3 -> "News_coustom_Local"
            4 -> "News_mostdiscussed_Local"
            8 -> "News_Elections_Local"
            9 -> "News_coustom_Local"
            else -> "News_normal_Local"
        }
        return when (noticeType) {
            "16", "17" -> "News_LocalMedia_Local"
            "15" -> "News_CountryMedia_Local"
            "9" -> "News_EditNews_Local"
            "10" -> "News_Media_Local"
            "12" -> "Video_Local"
            else -> upVar
        }
    }

    fun loadNewsCover(news: News) {
        // Loads the cover at notification picture size (344 x 180)
        PushNotifier.loadNewsBitmap(news, 344f, 180f) { bitmap ->
            PushNotifier.showNewsNotification(news, bitmap)
        }
    }

    fun showNotification(notificationEvent: FcmPush, pushType: Int) {
        // The first push claims the flag and is shown. While the flag stays set, later pushes wait
        // in pushQueue in arrival order instead of showing.
        if (hasPendingSupplement) {
            pushQueue.offer(notificationEvent)
        } else {
            hasPendingSupplement = true
            showPush(notificationEvent, pushType)
        }
    }

    fun checkAndShowPush(fcmPush: FcmPush, eventFun: String) {
        // Each rejection below logs Sum_FcmPush_ShowFail with a distinct Code, checked in this
        // order: system setting, blocked state, age, missing ids, first-day rule, time window,
        // screen status, foreground, orientation.
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(
        	Context.NOTIFICATION_SERVICE,
        ) as NotificationManager).areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                eventFun,
                "PushID",
                fcmPush.pushId,
                "Code",
                FcmNotifyManager.pushType7.toString(),
            )
        } else if (!NotificationChecker.isNotificationBlocked(NewsApplication.INSTANCE)) {
            // Age is measured from fcmPush.timestamp in milliseconds. Code pushType12 is shared
            // with the out-of-time-range failure below.
            if (System.currentTimeMillis() - fcmPush.timestamp > NewsApplication.pushExpireMillis) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    eventFun,
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType12.toString(),
                )
            } else if (fcmPush.newsId.isNullOrEmpty() || fcmPush.config.isEmpty()) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    eventFun,
                    "PushID",
                    fcmPush.pushId,
                    "Code",
                    FcmNotifyManager.pushType10.toString(),
                )
                fcmPush.newsId
                fcmPush.title
                fcmPush.content
                fcmPush.config
            } else {
                val pushConfigBean = fcmPush.pushConfigFromJson
                // A config that fails to parse ends processing with nothing logged.
                if (pushConfigBean != null) {
                    fcmPush.screenStatus = pushConfigBean.screenStatus
                    fcmPush.showExpire = pushConfigBean.showExpire
                    
                    // firstDayShow == 0 holds the push back while getPermissionGuideDays() is
                    // below 2.
                    if (pushConfigBean.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
                        Analytics.logEventWithArgs(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            eventFun,
                            "PushID",
                            fcmPush.pushId,
                            "Code",
                            FcmNotifyManager.pushType3.toString(),
                        )
                    } else if (isInTimeRange(pushConfigBean.startTime, pushConfigBean.endTime)) {
                        // The push is saved before the screen-status check, so pushes hidden by
                        // status 3, 4 or 5 are still stored.
                        FcmNotifyManager.saveFcmPush(fcmPush)
                        if (isScreenStatusBlocked(fcmPush.screenStatus)) {
                            fcmPush.newsId
                            fcmPush.screenStatus
                            fcmPush.showExpire
                            return
                        }
                        val pushConfigBeanInfo = fcmPush.pushConfigFromJson
                        // receptionDisplay == 0 suppresses the push while the app is in the
                        // foreground.
                        if (pushConfigBeanInfo != null &&
                            pushConfigBeanInfo.receptionDisplay == 0 &&
                            AppConfig2.inForeground
                        ) {
                            Analytics.logEventWithArgs(
                                "Sum_FcmPush_ShowFail",
                                "Type",
                                eventFun,
                                "PushID",
                                fcmPush.pushId,
                                "Code",
                                FcmNotifyManager.pushType5.toString(),
                            )
                        } else {
                            val pushConfig = fcmPush.pushConfigFromJson
                            // langscapeDisplay == 0 suppresses the push while the device is not in
                            // portrait.
                            if (pushConfig != null &&
                                pushConfig.langscapeDisplay == 0 &&
                                !NewsApplication.isPortrait
                            ) {
                                Analytics.logEventWithArgs(
                                    "Sum_FcmPush_ShowFail",
                                    "Type",
                                    eventFun,
                                    "PushID",
                                    fcmPush.pushId,
                                    "Code",
                                    FcmNotifyManager.pushType6.toString(),
                                )
                            } else {
                                showNotification(fcmPush, fcmPush.screenStatus)
                            }
                        }
                    } else {
                        Analytics.logEventWithArgs(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            eventFun,
                            "PushID",
                            fcmPush.pushId,
                            "Code",
                            FcmNotifyManager.pushType12.toString(),
                        )
                        fcmPush.newsId
                    }
                }
            }
        }
    }

    /**
     * Screen statuses 3, 4 and 5 stop display. Every other value lets the push continue.
     */
    fun isScreenStatusBlocked(screenState: Int): Boolean =
        screenState == 3 ||
            screenState == 4 ||
            screenState == 5

    /**
     * Half-open window [startSecond, endSecond) checked against DateUtils.getSecondsOfDay(). With
     * 28800 and 72000 the value 72000 itself is outside. A window with start >= end, such as 79200
     * to 3600, never matches.
     */
    fun isInTimeRange(startSecond: Long, endSecond: Long): Boolean {
    	val updateVar = DateUtils.getSecondsOfDay()
        return updateVar >= startSecond && updateVar < endSecond
    }

    /**
     * Unlike checkAndShowPush, this path has no blocked-notification, age or newsId checks. A null
     * parsed config is the only payload rejection.
     */
    suspend fun fcmPushNightPaperListenNews(
        notice: FcmPush,
        pushType: String,
    ) {
        if (!(NewsApplication.INSTANCE.applicationContext.getSystemService(
        	Context.NOTIFICATION_SERVICE,
        ) as NotificationManager).areNotificationsEnabled()) {
            Analytics.logEventWithArgs(
                "Sum_FcmPush_ShowFail",
                "Type",
                pushType,
                "PushID",
                notice.pushId,
                "Code",
                FcmNotifyManager.pushType7.toString(),
            )
        } else {
            val pushConfigBeanInfo = notice.pushConfigFromJson
            if (pushConfigBeanInfo == null) {
                Analytics.logEventWithArgs(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    pushType,
                    "PushID",
                    notice.pushId,
                    "Code",
                    FcmNotifyManager.pushType10.toString(),
                )
            } else {
                notice.screenStatus = pushConfigBeanInfo.screenStatus
                notice.showExpire = pushConfigBeanInfo.showExpire

                if (pushConfigBeanInfo.firstDayShow == 0 && DateUtils.getPermissionGuideDays() < 2) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        pushType,
                        "PushID",
                        notice.pushId,
                        "Code",
                        FcmNotifyManager.pushType3.toString(),
                    )
                } else if (!isInTimeRange(pushConfigBeanInfo.startTime, pushConfigBeanInfo.endTime)) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail",
                        "Type",
                        pushType,
                        "PushID",
                        notice.pushId,
                        "Code",
                        FcmNotifyManager.pushType12.toString(),
                    )
                    notice.newsId
                } else {
                    // The notice type is handled before the push is saved, and both happen before
                    // any display filter, so filtered pushes are still recorded.
                    FcmNotifyManager.handleNoticeType(notice.noticeType)
                    FcmNotifyManager.saveFcmPush(notice)

                    if (isScreenStatusBlocked(notice.screenStatus)) {
                        notice.screenStatus
                    } else {
                        if (pushConfigBeanInfo.useAc == 0) {
                            // Stays 0 if the read throws, so the cooldown check then compares
                            // against the epoch and never blocks.
                            var lastShowTime = 0L
                            try {
                                lastShowTime = MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                            } catch (e: Exception) {
                                e.toString()
                            }
                            val currentTime = System.currentTimeMillis()
                            // With useAc == 0 a cooldown applies: the push is skipped while less
                            // than showExpire minutes have passed since
                            // key_fcm_push_last_show_time. For example, showExpire 30 gives 30 *
                            // 60 * 1000 = 1,800,000 ms.
                            if (currentTime - lastShowTime < notice.showExpire * 60 * 1000) {
                                notice.screenStatus
                                notice.showExpire
                                return
                            }
                        }
                        val pushConfigInfo = notice.pushConfigFromJson
                        if (pushConfigInfo != null &&
                            pushConfigInfo.receptionDisplay == 0 &&
                            AppConfig2.inForeground
                        ) {
                            Analytics.logEventWithArgs(
                                "Sum_FcmPush_ShowFail",
                                "Type",
                                pushType,
                                "PushID",
                                notice.pushId,
                                "Code",
                                FcmNotifyManager.pushType5.toString(),
                            )
                        } else {
                            val pushInfo = notice.pushConfigFromJson
                            if (pushInfo != null &&
                                pushInfo.langscapeDisplay == 0 &&
                                !NewsApplication.isPortrait
                            ) {
                                Analytics.logEventWithArgs(
                                    "Sum_FcmPush_ShowFail",
                                    "Type",
                                    pushType,
                                    "PushID",
                                    notice.pushId,
                                    "Code",
                                    FcmNotifyManager.pushType6.toString(),
                                )
                            } else {
                                pushFcmEveningNews(notice, pushType)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A single shared instance, so the pending flags and pushQueue are common to every caller.
         */
        val INSTANCE = PushNotifyTask()

        /**
         * pushIndex routing: 5 or 6 calls refreshPushNews, and 2, 3, 14 or 15 call
         * refreshPushNewsById. Any other value calls fetchDefaultNews. Each call runs on the IO
         * scope.
         */
        fun launchRefresh() {
            val pushIndex = AppConfig2.pushIndex
            if (pushIndex != 2 && pushIndex != 3) {
                if (pushIndex == 5 || pushIndex == 6) {
                    val pushNotifier = INSTANCE
                    AppDispatchers.ioScope.launch {
                        pushNotifier.refreshPushNews()
                    }
                    return
                }
                if (pushIndex != 14 && pushIndex != 15) {
                    val pushNotifier = INSTANCE
                    AppDispatchers.ioScope.launch {
                        pushNotifier.fetchDefaultNews()
                    }
                    return
                }
            }
            val pushNotifier = INSTANCE
            // Read before launching, so the coroutine uses the id as it was when launchRefresh was
            // called.
            val pendingPushId = AppConfig2.pendingPushId
            AppDispatchers.ioScope.launch {
                pushNotifier.refreshPushNewsById(pendingPushId)
            }
        }
    }
}
