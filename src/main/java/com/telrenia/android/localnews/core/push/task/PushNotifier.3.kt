package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import app.callbacks.ConfigSync
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import fcm.FcmNotifyManager
import java.util.concurrent.LinkedBlockingQueue
import notification.NotificationChecker
import push.LocalPushTask
import app.news.repository.MMKVNewsRepository
import app.util.Analytics
import app.util.DateUtils
import app.push.weather.PushPresentWeather

/**
 * 推送调度与通知展示（PushNotifier）
 * 1) 通知已关闭或被拦截时不展示
 * 2) 展示间隔未到时不展示
 * 3) 校验失败时上报埋点
 * 4) 按通知类型分发至各推送任务
 */
class PushNotifier {

    private var isFetching: Boolean = false
    private val cache = MMKVNewsRepository()
    private val config: NewsRepository
    private val cacheStore: ConfigSync

    private var hasPendingSupplement: Boolean = false
    private lateinit var adLoader: PushPresentWeather
    private lateinit var notifier: LocalPushTask

    /**
     * 待处理的推送队列
     */
    private lateinit var pushQueue: LinkedBlockingQueue<FcmPush>

    /**
     * 展示推送列表：进行各种规则校验与埋点
     */
    private suspend fun showPushList(list: List<FcmPush>, type: Int) {
        val newsApp = NewsApplication.INSTANCE
        val systemNotifyEnabled =
            (newsApp.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager).areNotificationsEnabled()

        // Disabled notifications end the call with no event logged and no item removed.
        if (!systemNotifyEnabled) return

        if (NotificationChecker.isPushBlocked(newsApp)) {
            return
        }

        val currentDate = DateUtils.formatDateDmy(System.currentTimeMillis())
        // Reset at the start of every call, before any item is examined.
        hasPendingSupplement = false

        for (item in list) {
            val pushType = item.noticeType

            val noticeKey = buildNoticeKey(item.group.toInt(), pushType)
            // showExpire is in minutes and is converted to milliseconds; for example, 30 becomes
            // 1,800,000.
            val advancedNoticeCheck = item.showExpire * 60 * 1000

            // Read per item, so each interval check uses the time at which that item is reached.
            val startTime = System.currentTimeMillis()

            // 类型 5/6/7 且 useAc 为 1 时跳过展示间隔检查
            val advancedPushFlag = pushType == "5" ||
                    pushType == "6" || pushType == "7"
            val pushConfig = item.getPushConfigFromJson()
            // While advancedPush is true, the display interval check applies. Only types 5, 6 and
            // 7 with useAc equal to 1 skip it; a null config keeps the check.
            var advancedPush = true
            if (advancedPushFlag) {
                pushConfig?.let {
                    if (it.useAc == 1) {
                        advancedPush = false
                    }
                }
            }

            // 推送展示间隔检查
            var lastSendTimeInMmkv: Long = 0

            if (advancedPush) {
                // 解锁屏幕推送
                if (item.screenStatus == 4) {
                    try {
                        lastSendTimeInMmkv =
                            MMKV.defaultMMKV().decodeLong("key_unlock_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // MMKV returns 0 for a missing key, and a failed read also leaves the value at
                    // 0. So the first push for each screen state always passes the interval check.
                    if (startTime - lastSendTimeInMmkv < advancedNoticeCheck) {

                        // Returning here, rather than continuing, leaves this item and every later
                        // item in the list unshown until the next call.
                        return
                    }
                } else if (item.screenStatus == 3) {
                    // 亮屏推送
                    try {
                        lastSendTimeInMmkv =
                            MMKV.defaultMMKV().decodeLong("key_bright_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (startTime - lastSendTimeInMmkv < advancedNoticeCheck) {

                        return
                    }
                } else {
                    try {
                        lastSendTimeInMmkv =
                            MMKV.defaultMMKV().decodeLong("key_fcm_push_last_show_time")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (startTime - lastSendTimeInMmkv < advancedNoticeCheck) {

                        return
                    }
                }
            }

            // Both branches apply the same foreground and orientation checks. They differ in how
            // age is judged: by calendar day here, and by effective days plus an expiry window
            // below.
            if (!isImmediateType(item)) {
                val pushDate = DateUtils.formatDateDash(item.timestamp)
                if (currentDate != pushDate) {
                    // 非当天的推送：上报展示失败并删除
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType13.toString()
                        )
                    )
                    // A push from another day is removed from storage, and the loop moves on to
                    // the next item.
                    FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                    continue
                }
                if (pushConfig?.receptionDisplay == 0 && AppConfig2.inForeground) {
                    // receptionDisplay 为 0 且应用在前台时，不展示推送
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType5.toString()
                        )
                    )
                    // Unlike the other-day case, this stops the loop without deleting the item.
                    // The item stays stored and can be shown on a later call.
                    return
                }
                if (pushConfig?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType6.toString()
                        )
                    )
                    return
                }
                // 按通知类型分发
                when (pushType) {
                    "5" -> {
                        // When pushConfig is null, or pushType matches none of these branches, the
                        // item is neither shown nor deleted.
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmMorningPaper(item, "MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }

                    }

                    "6" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmEveningNews(item, "Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "7" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                historyTodayPush(item)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "18" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmMorningPaper(item, "ListenNews_MorningPaper")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "19" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushFcmEveningNews(item, "ListenNews_Topnews")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "22" -> {
                        pushConfig?.let {
                            if (isInTimeRange(it.startTime, it.endTime)) {
                                pushCrimeMapReport(item, "CrimeMap")
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "30" -> {
                        // 今日天气推送
                        if (pushConfig != null) {
                            if (isInTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                PushPresentWeather.instance.startTodayWeatherFcmPush(item)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }

                    "31" -> {
                        // 未来天气预报推送，时间段由天气推送自行判断
                        if (pushConfig != null) {
                            val weatherPush = PushPresentWeather.instance
                            if (weatherPush.isWithinTimeRange(pushConfig.startTime, pushConfig.endTime)) {
                                weatherPush.futureWeatherPush(item)
                            } else {
                                FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                            }
                        }
                    }
                }
            } else {
                // 根据推送数据有效天数与推送日期判断是否展示
                val tempPushDate = item.timestamp

                val appDate = DateUtils.formatDateDash(tempPushDate)
                val appDays = NewsApplication.getPushDataEffectiveDays()
                // Only an effective-days value of 1 enforces the same-day rule. For any other
                // value, age is limited only by the expiry check further down.
                if (appDays == 1 && currentDate != appDate) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType13.toString()
                        )
                    )
                    FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                    continue
                }
                if (pushConfig?.receptionDisplay == 0 && AppConfig2.inForeground) {
                    // receptionDisplay 为 0 且应用在前台时，不展示推送
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType5.toString()
                        )
                    )
                    return
                }
                if (pushConfig?.langscapeDisplay == 0 && !NewsApplication.isPortrait) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType6.toString()
                        )
                    )
                    return
                }
                // 推送已过期则不展示
                val advanced24hPushCheck = NewsApplication.getPushExpireMillis()
                // Items older than the expiry window are reported but not deleted, and the rest of
                // the list is skipped.
                if (System.currentTimeMillis() - item.timestamp > advanced24hPushCheck) {
                    Analytics.logEventWithArgs(
                        "Sum_FcmPush_ShowFail", arrayOf(
                            "Type", noticeKey,
                            "PushID", item.pushId,
                            "Code", FcmNotifyManager.pushType12.toString()
                        )
                    )
                    return
                }
                // With no parsed config, the item is neither shown nor deleted.
                pushConfig?.let {
                    if (isInTimeRange(it.startTime, it.endTime)) {
                        showNotification(item, type)
                    } else {
                        FcmNotifyManager.delFcmPushNewsByPushId(item.pushId)
                    }
                }
            }
        }
    }
}
