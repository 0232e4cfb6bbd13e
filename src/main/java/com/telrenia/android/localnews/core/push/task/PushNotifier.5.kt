package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import fcm.FcmNotifyManager
import image.ImageLoader
import notification.NotificationChecker
import app.news.repository.MMKVNewsRepository
import scheduler.TaskExecutionScheduler
import app.callbacks.ConfigSync
import app.util.Analytics
import app.util.DateUtils
import app.push.weather.PushPresentWeather
import java.util.concurrent.LinkedBlockingQueue

class PushNotifier {
    val cache = MMKVNewsRepository()
    val cacheStore: ConfigSync = ConfigSync.getInstance(cache)
    val config: NewsRepository = NewsRepository.instance
    var notifier = TaskExecutionScheduler()
    lateinit var weatherPush: PushPresentWeather

    var isFetching = false
    var hasPendingPush = false

    var hasPendingSupplement = false

    var pushQueue = LinkedBlockingQueue<FcmPush>()

    /**
     * Shows a "history today" push. When notifications are disabled it only logs a ShowFail event
     * with the type-7 code and returns.
     */
    suspend fun historyTodayPush(fcmPush: FcmPush) {
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logEventWithArgs("Sum_FcmPush_ShowFail",
                "Type", "HistoryTodayNews",
                "PushID", fcmPush.pushId, "Code", FcmNotifyManager.pushType7.toString())
            return
        }

        var newsEntity: News? = null
        // The push carries the full story only when newsId, title and content are all non-empty.
        // Otherwise the entry is looked up in the cache by pushId and noticeType.
        if(fcmPush.newsId.isNotEmpty() && fcmPush.title.isNotEmpty() && fcmPush.content.isNotEmpty()) {
            newsEntity = News()
            // newsId, noticeType, group and resId are parsed from strings, so a non-numeric value
            // throws here.
            newsEntity.newsId = fcmPush.newsId.toLong()
            newsEntity.pushNewsType = fcmPush.newsType
            newsEntity.pushId = fcmPush.pushId
            newsEntity.noticeType = fcmPush.noticeType
            newsEntity.pushType = fcmPush.noticeType.toInt()
            newsEntity.pushGroup = fcmPush.group.toInt()
            newsEntity.resId = fcmPush.resId.toInt()
            newsEntity.title = fcmPush.title
            newsEntity.content = fcmPush.content
            newsEntity.imgUrl = fcmPush.imgUrl
            // The thumbnail reuses the main image URL because the push carries only one.
            newsEntity.thumbnailUrl = fcmPush.imgUrl
            newsEntity.jumpPape = fcmPush.jumpPape
            newsEntity.dayTime = fcmPush.dayTime
            newsEntity.commentCount = fcmPush.commentCount

            var historyNewsJson = ""
            try {
                // A serialization failure is swallowed, and whatever value historyNewsJson held
                // before is written.
                historyNewsJson = Gson().toJson(newsEntity)
            } catch (e: Throwable) {
            }

            // Each write has its own try so that one failing write does not skip the ones after
            // it.
            try {
                MMKV.defaultMMKV().encode("history_today_news_json", historyNewsJson)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("history_today_news_from_fcm", true)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("key_push_history_today_news_local_id", 0L)
            } catch (e: Exception) {
                e.toString()
            }

        } else {
            newsEntity = cache.getHistoryTodayNewsForFcm(fcmPush.pushId, fcmPush.noticeType)
        }

        // Nothing is shown unless an entry exists and the push config parses. Display continues in
        // the callback after the bitmap loads at 344f.
        if (newsEntity != null) {
            val pushConfig = fcmPush.getPushConfigFromJson()
            if (pushConfig != null) {
                ImageLoader.loadBitmapFixed(
                    fcmPush.imgUrl,
                    344f, ViewModelStoreProvider(this, fcmPush, newsEntity, pushConfig))

            }
        }

    }

    /** 判断是否为定时即时推送类型 */
    fun isImmediateType(fcmPush: FcmPush): Boolean {
        // This is an exact string match on noticeType, so "15" counts but "015" does not.
        return fcmPush.noticeType == "15" ||
                fcmPush.noticeType == "16" ||
                fcmPush.noticeType == "17" ||
                fcmPush.noticeType == "3" ||
                fcmPush.noticeType == "9" ||
                fcmPush.noticeType == "10" ||
                fcmPush.noticeType == "12"
    }

    /** 本地推送新闻 */
    suspend fun localPushNews(pushType: Int) {
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        // This returns silently, with no analytics, when notifications are off or no config exists
        // for pushType.
        if (!notificationManager.areNotificationsEnabled()) return

        val configs = queryPushConfigs(pushType)
        if (configs.isNullOrEmpty()) return
        val limit = configs.size

        val callback = NewsPushCallback(pushType, this)
        cacheStore.getLocalPushNews(pushType, configs, callback)
    }

    /**
     * 处理补充推送
     * 每次只处理一条数据
     */
    suspend fun processSupplementPush(push: FcmPush?) {
        val notificationManager = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) return

        // 通知栏压满，跳过补充推送
        if (NotificationChecker.isNotificationBarFull(NewsApplication.INSTANCE)) return

        // Initialise before any FcmNotifyManager lookup or delete below.
        FcmNotifyManager.init()
        val todayNow = DateUtils.formatDateDmy(System.currentTimeMillis())
        // Cleared on every call, even when push is null.
        hasPendingSupplement = false
        if (push != null) {
            val pushSubType = buildNoticeKey(push.group.toInt(), push.noticeType)
            // 即时推送：使用 timestamp 判断有效期
            if (isImmediateType(push)) {
                // 判断是否在有效期内
                val pushEffectiveDays = NewsApplication.getPushDataEffectiveDays()
                val pushDate = DateUtils.formatDateDash(push.timestamp)
                // The push must be dated today only when the effective days value is exactly 1.
                // Any other value accepts a push of any age.
                val effectiveCondition = if (pushEffectiveDays == 1) {
                    todayNow == pushDate
                } else true
                if (!effectiveCondition) {
                    Analytics.logEventWithArgs("Sum_FcmPush_ShowFail",
                        "Type", pushSubType, "PushID", push.pushId, "Code", FcmNotifyManager.pushType13.toString())
                    // The expired push is deleted so it is not processed again.
                    FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                } else {
                    val cfg = push.getPushConfigFromJson()
                    if (cfg != null) showNotification(push, 0)
                }
            } else {
                // 常规推送：使用 timestamp 判断
                val pushDateFormatAClk = DateUtils.formatDateDmy(push.timestamp)
                val cfgTrySendTasks = todayNow == DateUtils.formatDateDash(push.timestamp)
                if (cfgTrySendTasks) {
                    // Types 5, 6, 7, 30 and 31 are shown only inside their configured time window
                    // and deleted outside it. If the config does not parse, or the type is
                    // something else, the push is neither shown nor deleted.
                    when (push.noticeType) {
                        "5" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                                if (isInTimeRange(pc.startTime, pc.endTime)) pushFcmMorningPaper(push, "MorningPaper")
                                else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                            }
                        }
                        "6" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                                if (isInTimeRange(pc.startTime, pc.endTime)) pushFcmEveningNews(push, "Topnews")
                                else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                            }
                        }
                        "7" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                                if (isInTimeRange(pc.startTime, pc.endTime)) historyTodayPush(push)
                                else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                            }
                        }
                        "30" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                            if (isInTimeRange(pc.startTime, pc.endTime)) PushPresentWeather.instance.startTodayWeatherFcmPush(push)
                            else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                        }}
                        "31" -> {
                            val pc = push.getPushConfigFromJson()
                            if (pc != null) {
                            val pushPresentWeather = PushPresentWeather.instance
                            // Type 31 checks its window with PushPresentWeather's own
                            // isInTimeRange.
                            if (pushPresentWeather.isInTimeRange(pc.startTime, pc.endTime)) pushPresentWeather.futureWeatherPush(push)
                            else FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                        }}
                    }
                } else {
                    Analytics.logEventWithArgs("Sum_FcmPush_ShowFail",
                        "Type", pushSubType, "PushID", push.pushId, "Code", FcmNotifyManager.pushType13.toString())
                    FcmNotifyManager.delFcmPushNewsByPushId(push.pushId)
                }
            }
        }
    }

    // Companion object for singleton pattern
    companion object {
        /**
         * This is one shared instance, so its flags and queue are shared by every caller.
         */
        val INSTANCE = PushNotifier()
    }
}
