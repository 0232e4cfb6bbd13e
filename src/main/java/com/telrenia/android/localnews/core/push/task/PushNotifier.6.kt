package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import ads.control.AdManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager
import image.NewsImageLoader
import kotlin.jvm.internal.Ref
import app.util.Analytics
import app.util.DateUtils
import app.util.KeyValueStore

/*
 * Handlers that show crime-map, evening and morning pushes and the helper that builds a news card.
 * Members used here:
 *   fun toNewsList(push: FcmPush): List<News>
 *   fun isNoticeEnabled(screenStatus: Int): Boolean
 *   fun showCirmeReportCard(push: CirmeReportPush, i1: Int, config: PushConfig, s1: String, s3: String): Int
 *   fun showNewsListCard(list: List<News>, config: PushConfig, z1: Boolean, s1: String, s3: String): Int
 *   fun markPushDone(i1: Int)
 */
class PushNotifier {


    suspend fun pushCrimeMapReport(push: FcmPush, eventFun: String) {
        push.crimeMapReportJson
        val report = push.crimeMapReportFromJson
        // The raw report JSON is stored before the parse check, so it is saved even when it cannot
        // be parsed and nothing is shown.
        KeyValueStore.putString("INTENT_KEY_CRIME_REPORT_JSON", push.crimeMapReportJson)
        if (report == null) {
            return
        }
        report.toString()
        // A missing push config ends the call silently: no card and no failure event.
        val config = push.pushConfigFromJson ?: return
        // When notices are disabled for this screen status, the failure is logged with pushType4
        // as its code and no card is shown.
        if (!isNoticeEnabled(push.screenStatus)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                eventFun, "PushID", push.pushId, "Code", FcmNotifyManager.pushType4.toString())
            config.screenStatus
            val keyguardManager = NewsApplication.appState.getSystemService("keyguard") as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            config.useAc
        } else {
            // A return code of 0 means the card was shown; any other value is logged as the
            // failure code.
            val code = showCirmeReportCard(report, 1, config, push.pushId, eventFun)
            if (code != 0) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                    eventFun, "PushID", push.pushId, "Code", code.toString())
            } else {
                // The same moment is stored twice, as epoch millis and as a day-month-year string.
                KeyValueStore.putLong("key_last_push_cirme_report_date", System.currentTimeMillis())
                KeyValueStore.putString("key_last_push_cirme_report_time", DateUtils.formatDateDmy(System.currentTimeMillis()))
                // This parses the config JSON again rather than reusing config; ads preload only
                // when preLoadAds is exactly 1.
                if (push.pushConfigFromJson?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logSimpleEvent("Sum_Push_Show")

                CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)

                // Last-show timestamps are written only when useAc is 0.
                if (config.useAc == 0) {
                    val curTime = System.currentTimeMillis()
                    push.screenStatus
                    DateUtils.formatDateTimeColon(curTime)
                    KeyValueStore.putLong("key_fcm_push_last_show_time", curTime)

                    // Screen status 4 also records the unlock-push time, and status 3 the
                    // bright-push time, both with the same curTime.
                    if (push.screenStatus == 4) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        KeyValueStore.putLong("key_unlock_push_last_show_time", curTime)
                    }

                    if (push.screenStatus == 3) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        KeyValueStore.putLong("key_bright_push_last_show_time", curTime)
                    }
                }

                // Stored news for this notice type is deleted and the push marked done only after
                // a successful show, so a failed push keeps its data.
                FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                markPushDone(1)
            }
        }
    }

    suspend fun pushFcmEveningNews(push: FcmPush, eventFun: String) {
        // The list is null when the news JSON is null or empty, and the next check then returns
        // without logging.
        val list = if (push.newsListFromJson.isNullOrEmpty()) null else {
            push.newsList
            toNewsList(push)
        }
        if (list.isNullOrEmpty()) {
            return
        }
        list.size
        val config = push.pushConfigFromJson ?: return
        if (!isNoticeEnabled(push.screenStatus)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                eventFun, "PushID", push.pushId, "Code", FcmNotifyManager.pushType4.toString())
            config.screenStatus
            val keyguardManager = NewsApplication.appState.getSystemService("keyguard") as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            config.useAc
        } else {
            // Notice type "19" shows only the first item as a single card with bizType 2. If first
            // were null, showSuccess would be null, which differs from 0 and is logged as code
            // "null".
            val showSuccess = if (push.noticeType == "19") {
                val first = list.firstOrNull()
                if (first != null) {
                    first.noticeType = "19"
                    // The numeric push type is kept equal to the notice type, 19.
                    first.pushType = "19".toInt()
                    showNewsCard(first, config, 2, eventFun, true)
                } else {
                    null
                }
            } else {
                // Passing false here, where the morning paper passes true, is the only difference
                // between the two list-card calls.
                showNewsListCard(list, config, false, push.pushId, eventFun)
            }
            if (showSuccess != 0) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                    eventFun, "PushID", push.pushId, "Code", showSuccess.toString())
            } else {
                if (push.pushConfigFromJson?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logSimpleEvent("Sum_Push_Show")

                CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)

                if (config.useAc == 0) {
                    val curTime = System.currentTimeMillis()
                    push.screenStatus
                    DateUtils.formatDateTimeColon(curTime)
                    // Each store write is wrapped so an exception is swallowed, and deleting the
                    // news and marking the push done still run.
                    try {
                        MMKV.defaultMMKV().o("key_fcm_push_last_show_time", curTime)
                    } catch (ignored: Exception) {
                        ignored.toString()
                    }

                    if (push.screenStatus == 4) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().o("key_unlock_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }

                    if (push.screenStatus == 3) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().o("key_bright_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                }

                FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                markPushDone(1)
            }
        }
    }

    suspend fun pushFcmMorningPaper(push: FcmPush, eventFun: String) {
        val list = if (push.newsListFromJson.isNullOrEmpty()) null else {
            push.newsList
            toNewsList(push)
        }
        if (list.isNullOrEmpty()) {
            return
        }
        list.size
        val config = push.pushConfigFromJson ?: return
        if (!isNoticeEnabled(push.screenStatus)) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                eventFun, "PushID", push.pushId, "Code", FcmNotifyManager.pushType4.toString())
            config.screenStatus
            val keyguardManager = NewsApplication.appState.getSystemService("keyguard") as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure
            keyguardManager.isKeyguardLocked
            config.useAc
        } else {
            // Notice type "18" shows the first item as a single card with bizType 1.
            val showSuccess = if (push.noticeType == "18") {
                val first = list.firstOrNull()
                if (first != null) {
                    first.noticeType = "18"
                    first.pushType = "18".toInt()
                    showNewsCard(first, config, 1, eventFun, true)
                } else {
                    null
                }
            } else {
                showNewsListCard(list, config, true, push.pushId, eventFun)
            }
            if (showSuccess != 0) {
                Analytics.logEventWithArgs("Sum_FcmPush_ShowFail", "Type",
                    eventFun, "PushID", push.pushId, "Code", showSuccess.toString())
            } else {
                if (push.pushConfigFromJson?.preLoadAds == 1) {
                    AdManager.loadMainAds()
                }
                Analytics.logSimpleEvent("Sum_Push_Show")

                CoreBusinessEvent.onShowEvent(eventFun, push.noticeType)
                Analytics.logSubEvent("Sum_FCMPush_Show", "PushID", push.pushId)

                if (config.useAc == 0) {
                    val curTime = System.currentTimeMillis()
                    push.screenStatus
                    DateUtils.formatDateTimeColon(curTime)
                    try {
                        MMKV.defaultMMKV().o("key_fcm_push_last_show_time", curTime)
                    } catch (ignored: Exception) {
                        ignored.toString()
                    }

                    if (push.screenStatus == 4) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().o("key_unlock_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }

                    if (push.screenStatus == 3) {
                        push.screenStatus
                        DateUtils.formatDateTimeColon(curTime)
                        try {
                            MMKV.defaultMMKV().o("key_bright_push_last_show_time", curTime)
                        } catch (ignored: Exception) {
                            ignored.toString()
                        }
                    }
                }

                FcmNotifyManager.delFcmPushNewsByNoticeType(push.noticeType)
                markPushDone(1)
            }
        }
    }

    // Loads the news image and shows the card; returns the code recorded by the callback.
    fun showNewsCard(news: News?, config: PushConfig, bizType: Int, eventFun: String, isFcmMode: Boolean): Int {
        // The callback gets this holder so it can write a result code. The method returns whatever
        // is in it when loadNewsBitmap returns, so the result is 0 unless the callback has already
        // written to it by then.
        val error = Ref.IntRef()
        error.element = 0
        // A null news skips the image load and the method returns 0. The image is requested at 344
        // by 180.
        news?.let { NewsImageLoader.loadNewsBitmap(it, 344.0f, 180.0f, PushShowCallback(bizType, eventFun, news, config, isFcmMode, this@PushNotifier, error)) }
        return error.element
    }


}
