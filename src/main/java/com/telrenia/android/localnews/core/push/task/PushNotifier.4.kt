package com.telrenia.android.localnews.core.push.task

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushNews
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.PushStrategyListResp
import com.tencent.mmkv.MMKV
import app.network.api.UserServiceProvider
import app.network.api.UserSession
import app.network.api2.ApiCallHelper
import app.callbacks.ConfigSync
import app.push.weather.PushPresentWeather
import app.push.hotcomment.FcmPushWorkCoroutine
import app.push.hotcomment.LocalPushStrategyListCoroutine
import app.util.AppDispatchers
import app.util.DateUtils
import app.util.DeviceUtils as DeviceInfo
import app.util.KeyValueStore
import app.util.Analytics
import app.volume.Logger
import cache.NewsCacheImpl
import dbnews.coroutines.NewsRepository
import json.GsonProvider
import push.LocalPushTask
import fcm.FcmNotifyManager
import ads.control.AdManager
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.concurrent.LinkedBlockingQueue

/**
 * Shared push state behind INSTANCE. The lateinit fields must be assigned before use:
 * fetchPushConfig and updatePushStrategy read config, and touching it earlier throws
 * UninitializedPropertyAccessException.
 */
class PushNotifier {
    companion object {
        val INSTANCE = PushNotifier()

        /**
         * 检查需要立即处理的 Deep Link 参数。
         *
         */
        fun popDeepLinkNews(pusher: PushNotifier): News? {
            val isDeepLinkPushed = try {
                MMKV.defaultMMKV().decodeBool("deep_link_push", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            var deepLinkNews: News? = null
            // The stored deep-link news is handed out only once: deep_link_push is set as soon as
            // it is returned. When there is no stored news, the weather flag is checked first,
            // then the crime-map flag.
            if (!isDeepLinkPushed) {
                val linkNews = try {
                    var json: String = ""
                    try {
                        MMKV.defaultMMKV().decodeString("deep_link_news")?.let {
                            json = it
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // A missing or unparsable stored JSON yields null through the outer catch, so
                    // the code falls through to the weather and crime-map flags.
                    val news = GsonProvider.getGson().fromJson(json, News::class.java)
                    news
                } catch (e: Exception) {
                    e.toString()
                    null
                }

                if (linkNews != null) {
                    try {
                        MMKV.defaultMMKV().encode("deep_link_push", true)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    linkNews.id
                    linkNews.toString()

                    deepLinkNews = linkNews
                } else {
                    val isWeather = try {
                        MMKV.defaultMMKV().decodeBool("deep_link_weather", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (isWeather) {
                        deepLinkNews = News().apply {
                            type = "weather"
                        }
                    } else {
                        val isCrimeMap = try {
                            MMKV.defaultMMKV().decodeBool("deep_link_crime_map", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (isCrimeMap) {
                            deepLinkNews = News().apply {
                                type = "CrimeMap_Event"
                            }
                        } else {
                            try {
                                MMKV.defaultMMKV().decodeBool("deep_link_top", false)
                            } catch (e: Exception) {
                                e.toString()
                                false
                            }
                        }
                    }
                }
            }
            return deepLinkNews
        }

        suspend fun fetchPushConfig(
            pusher: PushNotifier,
            key: String,
            lockStatus: Int
        ): PushConfig? {
            var pushConfig = pusher.config.getPushConfig(key, lockStatus)
            // Statuses 3 and 4 have no fallback to the default config
            if (lockStatus != 3 && lockStatus != 4 && pushConfig == null) {
                pushConfig = pusher.config.getPushConfig(key, 0)
            }
            return pushConfig
        }

        suspend fun updatePushStrategy(pusher: PushNotifier) {
            val lastDate = try {
                MMKV.defaultMMKV().decodeString("key_push_strategy_update_date") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val today = DateUtils.formatDateDmy(System.currentTimeMillis())
            // Runs at most once per calendar day, keyed by the formatted date.
            if (lastDate == today) {
                return
            }
            // The very first fetch, with no saved date, happens even in the background. Later
            // daily refreshes wait until the app is active.
            if (lastDate.isNotEmpty()) {
                val app = NewsApplication
                if (!app.isAppActive()) {
                    app.isAppActive()
                    return
                }
            }

            val service = UserServiceProvider.instance
            val request = LocalPushStrategyListCoroutine(null)
            val result = ApiCallHelper.callWithDefaults(service, null, request)
            val response: BaseResponse<PushStrategyListResp?>? = result.value
            val strategyResp = response?.data
            val err = result.exception
            if (err == null) {
                if (!strategyResp?.list.isNullOrEmpty()) {
                    strategyResp?.list?.size
                    strategyResp?.apply {
                        if (list != null) {
                            // Delete-then-insert replaces the whole strategy table, so stale
                            // configs never outlive a successful fetch.
                            pusher.config.deleteAllPushConfig()
                            pusher.config.insertPushConfigs(list)
                        }
                    }

                    try {
                        // The date is saved only after a non-empty list is stored. A failed or
                        // empty response leaves it unchanged, so the next call retries.
                        MMKV.defaultMMKV().encode("key_push_strategy_update_date", today)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } else {
                err.toString()
            }
        }

        fun recordPushShow(
            pusher: PushNotifier,
            news: News,
            pushConfig: PushConfig,
            scene: String
        ) {
            val now = System.currentTimeMillis()
            DateUtils.formatDateTimeColon(now)

            try {
                // The normal show time is always recorded. Screen statuses 3 and 4 also update
                // their own timestamps.
                MMKV.defaultMMKV().encode("last_normal_push_show_time", now)
            } catch (e: Exception) {
                e.toString()
            }
            val screenStatus = pushConfig.screenStatus
            if (screenStatus == 3) {
                DateUtils.formatDateTimeColon(now)
                try {
                    MMKV.defaultMMKV().encode("last_bright_screen_push_show_time", now)
                } catch (e: Exception) {
                    e.toString()
                }
            } else if (screenStatus == 4) {
                DateUtils.formatDateTimeColon(now)
                try {
                    MMKV.defaultMMKV().encode("last_unlock_push_show_time", now)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // Holds the last raw entry read, so the error report below shows the value that was
            // being parsed when reading failed.
            var value: String? = ""
            val mutableListOf: MutableList<PushResult> = mutableListOf()
            var error: Throwable? = null
            try {
                val length: Int = try {
                    MMKV.defaultMMKV().decodeInt("key_local_news_push_show_history_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                if (length > 0) {
                    var i = 0
                    // Entries are stored under indexed keys 0 until the saved count. Blank entries
                    // are skipped.
                    while (i < length) {
                        val key = "key_local_news_push_show_history$i"
                        value = try {
                            MMKV.defaultMMKV().decodeString(key) ?: ""
                        } catch (e: Exception) {
                            e.toString()
                            ""
                        }
                        if (!TextUtils.isEmpty(value)) {
                            val gson = GsonProvider.getGson()
                            mutableListOf.add(
                                gson.fromJson(
                                    value,
                                    object : TypeToken<PushResult>() {}.type
                                )
                            )
                        }
                        i++
                    }
                }
            } catch (e: Throwable) {
                error = e
            }

            // Reading the stored history failed: report it and clear the stored entries
            if (error != null) {
                try {
                    val logger = Logger.getInstance()
                    val user = UserSession.user
                    logger.setCustomKey("User", user?.toString() ?: "")
                    Logger.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key key_local_news_push_show_history, tempValue $value, class ${PushResult::class}"
                    )
                    Logger.getInstance().recordException(error)

                    // Removes every indexed entry and the count. The entries parsed before the
                    // failure are still in the list and are written back by putArray below.
                    val mmkv = MMKV.defaultMMKV()
                    val d: Int = try {
                        MMKV.defaultMMKV().decodeInt("key_local_news_push_show_history_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    if (d > 0) {
                        for (i in 0 until d) {
                            mmkv.removeValueForKey("key_local_news_push_show_history$i")
                        }
                    }
                    mmkv.removeValueForKey("key_local_news_push_show_history_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            val setArgs = mutableListOf.toMutableList()
            // Caps the history at 30. Once full, the oldest entry is dropped before appending: 30
            // entries stay 30, with index 0 gone.
            if (setArgs.size < 30) {
                setArgs.add(
                    PushResult(
                        news.newsId.toString(),
                        news.eventId
                    )
                )
            } else {
                setArgs.removeFirst()
                setArgs.add(
                    PushResult(
                        news.newsId.toString(),
                        news.eventId
                    )
                )
            }

            KeyValueStore.putArray(
                "key_local_news_push_show_history",
                setArgs
            )

            Analytics.logEvent("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(scene, news.pushType.toString())

            // Push types 15, 16 and 17 also report a media-news show event.
            when (news.pushType.toString()) {
                "15" -> {
                    MediaNewsEvent.onMediaNewsEvent(
                        "show", news
                    )
                }

                "16" -> {
                    MediaNewsEvent.onMediaNewsEvent(
                        "show", news
                    )
                }

                "17" -> {
                    MediaNewsEvent.onMediaNewsEvent(
                        "show", news
                    )
                }
            }

            NewsletterEvent.onShowEvent(
                news.newsId, news.resId, "local_push2"
            )
            CoustomNewsPushEvent.onPushEvent("show", news.newsId.toString())

            if (pushConfig.preLoadAds == 1) {
                AdManager.loadMainAds()
            }

            val app = NewsApplication
            // The screen is woken only if it is off and the config asks for it.
            if (DeviceInfo.isScreenOff(app.getContext()) && pushConfig.lightScreen == 1) {
                DeviceInfo.wakeUpScreen(app.getContext())
            }
        }

        suspend fun sendFcmPushIfAllowed(pusher: PushNotifier) {
            val today = DateUtils.formatDateDmy(System.currentTimeMillis())
            val countDate = try {
                MMKV.defaultMMKV().decodeString("fcm_push_show_count_date") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            var showCount = 0
            val savedCount = try {
                MMKV.defaultMMKV().decodeInt("fcm_push_show_count")
            } catch (e: Exception) {
                e.toString()
                0
            }

            // A count saved on an earlier day is ignored, so the daily count restarts at 0.
            if (today == countDate) {
                showCount = savedCount
            }

            // At most one push per hour elapsed since midnight
            val now = System.currentTimeMillis()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val startTime = sdf.parse(sdf.format(now))!!.time

            // Seconds since local midnight. The parse uses the default time zone, the same as the
            // format. At 09:30, passed = 34200 and hour = 9.
            val passed = ((now - startTime) / 1000) % (24 * 3600)
            val hour = (passed / 3600).toInt()

            // Allows one shown push per elapsed hour. At 00:xx hour is 0, so nothing is sent. At
            // 09:30 a push goes out only if fewer than 9 were shown today.
            if (showCount < hour) {
                val pushs: MutableList<FcmPush> = FcmNotifyManager.getAllPush()
                pushs.size
                // Only the first queued push is considered per call.
                val firstPush: FcmPush? = pushs.firstOrNull()
                firstPush?.apply {
                    val pushConfig = pushConfigFromJson
                    config
                    if (pushConfig != null) {
                        pushConfig.let {
                            // The supplement push is forced to a fixed display profile. It is
                            // re-serialized into config so processSupplementPush sees these
                            // values, not the originals.
                            it.screenStatus = 0
                            it.needSound = 0
                            it.needVibrate = 1
                            it.lightScreen = 1
                            it.langscapeDisplay = 1
                            it.receptionDisplay = 1
                        }
                        config = GsonProvider.getGson().toJson(pushConfig)
                    }

                    config

                    pusher.processSupplementPush(this)
                }
            }
        }

        fun launchPushTask(
            pusher: PushNotifier,
            taskType: Int,
            push: FcmPush? = null,
            force: Boolean = false
        ) {
            // Runs FcmPushWorkCoroutine on the IO scope and returns at once. The caller does not
            // wait for the task or see its failures.
            AppDispatchers.ioScope.launch {
                FcmPushWorkCoroutine(
                    taskType,
                    pusher,
                    force,
                    push
                ).perform()
            }
        }
    }

    val cache: NewsCacheImpl = NewsCacheImpl()
    lateinit var config: NewsRepository
    lateinit var cacheStore: ConfigSync
    lateinit var adLoader: PushPresentWeather
    lateinit var notifier: LocalPushTask
    lateinit var pushQueue: LinkedBlockingQueue<FcmPush>

    var isFetching = false
    var hasPendingPush = false
    var hasPendingSupplement = false

    /**
     * Converts the news items of [push] into [News] and stores them as the morning/night news.
     */
    fun parseMorningNightNews(push: FcmPush): List<News> {
        // newsList and newsIds are filled in the same order as the push's news items.
        val newsList = ArrayList<News>()
        val newsIds = ArrayList<Long>()
        val pushNewsList = push.newsListFromJson
        if (pushNewsList != null) {
            for (item: PushNews in pushNewsList) {
                val news = News()
                news.newsId = item.newsId.toLong()
                news.pushNewsType = item.newsType
                news.pushId = push.pushId
                news.noticeType = push.noticeType
                news.pushGroup = item.group
                news.resId = item.resId
                news.title = item.title
                news.imgUrl = item.imgUrl
                // The push carries one image URL, so it also serves as the thumbnail.
                news.thumbnailUrl = item.imgUrl
                news.jumpPape = push.jumpPape
                news.dataId = push.dataId
                news.dayTime = push.dayTime
                newsList.add(news)
                newsIds.add(item.newsId.toLong())
            }
        }
        // The three stores are written even when the news list fails to parse. The method then
        // returns an empty list, and morning_night_news is saved as an empty array.
        KeyValueStore.putString("morning_night_news_json", push.newsList)
        KeyValueStore.putArray("morning_night_news", newsIds)
        KeyValueStore.putBoolean("morning_night_news_from_fcm", true)
        return newsList
    }
}
