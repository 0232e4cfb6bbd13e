/*
 * Tracks how the app is used across sessions and what the user reads. updateSessionForeground and
 * updateSessionBackground are meant to be called in turn: the first stamps foregroundTime, and the
 * second adds the time since then to the stored total. Both also reset showNewDedicateTime, start
 * a read-news report and flush queued image-load events. recordReadNews rebuilds the stored
 * read-news, keyword and category lists from MMKV keys named name plus an index, with the entry
 * count kept under the matching array_index key. It then raises the counts for the given news and
 * saves each list back through PrefStore.
 */
package com.telrenia.android.localnews.model

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.network.api.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.tencent.mmkv.MMKV
import app.session.RemoteConfigs
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import analytics.SessionReport
import app.util.AppDispatchers.errorHandler as ErrorHandler
import app.util.Analytics as EventReporter
import app.storage.PrefStore
import utils.UsageCounter
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The constructor is private and the only object is the companion's instance, so every caller
 * shares the fields below.
 */
class NewsSession private constructor() {
    var id: Long = 0
    var hotWordNewsRequested = false
    /**
     * Set on each foreground switch and read on the next background switch to measure how long the
     * app was in front.
     */
    private var foregroundTime: Long = 0
    /**
     * Reset to 0 on every foreground and background switch.
     */
    var showNewDedicateTime = 0

    /**
     * Counts reads per category. Entries that parsed before a failure stay in list. On any failure
     * the stored entries and the index key are removed, and then the list is written back with
     * this read counted.
     */
    private fun recordCategory(newsInfo: News) {
        val categoryId = newsInfo.categoryId
        var tempValue = ""
        val list = ArrayList<CategoryReport>()
        var count = 0
        try {
            // A failing read of the index is treated as an empty array.
            count = try {
                MMKV.defaultMMKV().decodeInt("session_category_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (i in 0 until count) {
                val key = "session_category" + i
                // A missing or unreadable entry becomes "" and is skipped below.
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(tempValue)) {
                    // A parse failure here jumps to the outer catch.
                    list.add(
                        GsonProvider.getGson().fromJson(
                            tempValue, object :
                                TypeToken<CategoryReport>() {}.type
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            // Stored data could not be read: report it and clear the stored array
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "User",
                    (UserCenter.getUser()?.toString() ?: "")
                )
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    ("MMKV getArray key session_category, tempValue " + tempValue
                            + ", class " + CategoryReport::class)
                )
                FirebaseCrashlytics.getInstance().recordException(t)
                val mmkv = MMKV.defaultMMKV()
                // The index is read again here; if that read also fails, only the index key itself
                // is removed.
                val storedCount = try {
                    MMKV.defaultMMKV().decodeInt("session_category_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (delIndex in 0 until storedCount) {
                    mmkv.removeValueForKey("session_category" + delIndex)
                }
                mmkv.removeValueForKey("session_category_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // ArrayList copies only references, so changing an item's count below changes the same
        // object held in categoryList, which is what gets saved.
        val categoryList: ArrayList<CategoryReport> = ArrayList(list)
        val categoryIdList: ArrayList<CategoryReport> = ArrayList()
        for (item in categoryList) {
            if (item.categoryId == categoryId) {
                categoryIdList.add(item)
            }
        }
        // Only the first match is incremented, and an unseen category is appended with count 1.
        // Example: stored [(5,3)] with categoryId 5 gives [(5,4)]; with categoryId 7 it gives
        // [(5,3),(7,1)].
        if (categoryIdList.isNotEmpty()) {
            categoryIdList[0].count = categoryIdList[0].count + 1
        } else {
            val categoryData = CategoryReport(categoryId, 1)
            categoryList.add(categoryData)
        }
        PrefStore.put("session_category", categoryList)
    }


    /**
     * Counts how often each tag of the read news has been seen, using the same read, recovery and
     * save steps as recordCategory. Returns without touching storage when tags is empty.
     */
    private fun recordKeywords(newsInfo: News) {
        val tags = newsInfo.tags
        if (TextUtils.isEmpty(tags)) {
            return
        }
        val list = ArrayList<KeywordReport>()
        var tempValue = ""
        try {
            var count: Int = try {
                MMKV.defaultMMKV().decodeInt("session_keyword_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (i in 0 until count) {
                val key = "session_keyword" + i
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(tempValue)) {
                    list.add(
                        GsonProvider.getGson().fromJson(
                            tempValue, object :
                                TypeToken<KeywordReport>() {}.type
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            // Stored data could not be read: report it and clear the stored array
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "User",
                    (UserCenter.getUser()?.toString() ?: "")
                )
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    ("MMKV getArray key session_keyword, tempValue " + tempValue
                            + ", class " + KeywordReport::class)
                )
                FirebaseCrashlytics.getInstance().recordException(t)
                var mmkv = MMKV.defaultMMKV()
                val count = try {
                    MMKV.defaultMMKV().decodeInt("session_keyword_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (delIndex in 0 until count) {
                    mmkv.removeValueForKey("session_keyword" + delIndex)
                }
                mmkv.removeValueForKey("session_keyword_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        var keywordList: ArrayList<KeywordReport?> = ArrayList(list)
        // Tags are comma-separated and each is trimmed before matching. Example: " a, b,a" adds a
        // with 1 and b with 1, then the second a matches the entry just added and becomes 2. Blank
        // pieces, such as the middle of "a,,b", are skipped.
        val tagArray = tags.trim().split(",")
        for (tag in tagArray) {
            val keywordEntityList = ArrayList<KeywordReport?>()
            for (keywordEntity in keywordList) {
                if (keywordEntity!!.keywords == tag.trim()) {
                    keywordEntityList.add(keywordEntity)
                }
            }
            if (keywordEntityList.isNotEmpty()) {
                keywordEntityList[0]!!.count = keywordEntityList[0]!!.count + 1
            } else {
                if (!TextUtils.isEmpty(tag.trim())) {
                    val keywordEntity = KeywordReport(tag.trim(), 1)
                    keywordList.add(keywordEntity)
                }
            }
        }
        PrefStore.put("session_keyword", keywordList)
    }

    /**
     * Starts NewsSessionReportReadNewsClosure as the coroutine body on the IO dispatcher with
     * ErrorHandler in the context, so the caller does not wait for it.
     */
    private fun reportReadNews() {
        CoroutineScope(Dispatchers.IO + ErrorHandler).launch(block = NewsSessionReportReadNewsClosure())
    }

    /**
     * When the remote switch is off, the queue is neither reported nor cleared, so its items stay
     * queued for a later call made with the switch on.
     */
    private fun updateSunLoadPictureEvent() {
        if (RemoteConfigs.isLoadPictureEnabled()) {
            for (sunLoadPictureBean in NewsApplication.imageLoadQueue) {
                // Arguments alternate between parameter names and values, and one event is sent
                // per queued item.
                EventReporter.onEventWithParams(
                    "Sum_LoadPicture", "Picture",
                    sunLoadPictureBean.pictureType, "Sum", sunLoadPictureBean.count.toString(),
                    "Success",
                    if (sunLoadPictureBean.loadStatus) "1" else "0", "Type",
                    sunLoadPictureBean.loadTime, "NetworkType", sunLoadPictureBean.netType,
                    "CityName", sunLoadPictureBean.currentCity
                )
            }
            NewsApplication.imageLoadQueue.clear()
        }
    }

    /**
     * Counts SDK session ids seen within 90 days of first open. The count rises only when the
     * stored id is nonzero and differs from the current one. The current id is then always stored,
     * so a repeat call in the same session adds nothing. Example: first open 10 days ago, stored
     * id 5 and current id 6 give one increment. With no first-open time (0), the elapsed time
     * exceeds 90 days and nothing is counted.
     */
    fun googleAdSessionStartEvent(activity: Activity) {
        val lastSdkSessionId = PrefStore.getLong(MMKV_LAST_SDK_SESSION_ID, 0L)
        val sessionId: Long = SessionReport.getSessionId()
        val switchTime = System.currentTimeMillis()
        val firstOpenAppTime = PrefStore
            .getLong("first_open_app_time", 0L)
        val day30 = TimeUnit.DAYS.toMillis(30L)
        val firstOpenAppTime2 = PrefStore
            .getLong("first_open_app_time", 0L)
        val day60 = TimeUnit.DAYS.toMillis(60L)
        val firstOpenAppTime3 = PrefStore
            .getLong("first_open_app_time", 0L)
        val day90 = TimeUnit.DAYS.toMillis(90L)
        val is30 = switchTime - firstOpenAppTime3 < day90
        if (lastSdkSessionId != sessionId && lastSdkSessionId != 0L && is30) {
            val count = PrefStore
                .getInt(MMKV_SDK_SESSION_COUNT, 0) + 1
            PrefStore
                .putInt(MMKV_SDK_SESSION_COUNT, count)
        }
        PrefStore
            .putLong(MMKV_LAST_SDK_SESSION_ID, sessionId)
    }

    fun updateSessionForeground() {
        showNewDedicateTime = 0
        foregroundTime = System.currentTimeMillis()
        reportReadNews()
        updateSunLoadPictureEvent()
        val switchTime = System.currentTimeMillis()
        val lastBackgroundTime = PrefStore
            .getLong("key_last_background_time", 0L)
        // A new session is counted only after more than 30 minutes in the background. With no
        // stored background time (0), the gap is the whole epoch time, so the first foreground
        // counts. Example: going to the background at 10:00 and returning at 10:20 keeps the same
        // session, while returning at 10:31 starts a new one.
        val sessionTime30Min = TimeUnit.MINUTES.toMillis(30L)
        val is30 = switchTime - lastBackgroundTime > sessionTime30Min
        if (is30) {
            val sessionTimes = (PrefStore
                .getLong("key_session_times", 0L)) + 1
            PrefStore
                .putLong("key_session_times", sessionTimes)
            val firstOpenAppTime = PrefStore
                .getLong("first_open_app_time", 0L)
            val _24hour = TimeUnit.HOURS.toMillis(24L)
            // Milestone events fire only for sessions 2 to 5 within 24 hours of first open. Each
            // number is reached once because the counter only grows.
            if (switchTime - firstOpenAppTime < _24hour) {
                when (sessionTimes) {
                    2L -> EventReporter.onEvent("News_SessionTimes_0200")
                    3L -> EventReporter.onEvent("News_SessionTimes_0300")
                    4L -> EventReporter.onEvent("News_SessionTimes_0400")
                    5L -> EventReporter.onEvent("News_SessionTimes_0500")
                }
            }
        }
    }

    /**
     * Ends a foreground span. It stores the switch time that updateSessionForeground uses for the
     * 30-minute rule, and adds the time since foregroundTime to the running total in
     * key_session_time.
     */
    fun updateSessionBackground() {
        showNewDedicateTime = 0
        reportReadNews()
        updateSunLoadPictureEvent()
        PermissionStatusEvent.checkPermissonStatus()
        val switchTime = System.currentTimeMillis()
        PrefStore
            .putLong("key_last_background_time", switchTime)
        val sessionTimeLast = PrefStore
            .getLong("key_session_time", 0L)
        val sessionTimeCurr = (sessionTimeLast
                + (switchTime - foregroundTime))
        PrefStore
            .putLong("key_session_time", sessionTimeCurr)
        val firstOpenAppTime = PrefStore
            .getLong("first_open_app_time", 0L)
        val _24hour = TimeUnit.HOURS.toMillis(24L)
        if (switchTime - firstOpenAppTime < _24hour) {
            // Fires each even-minute milestone from 2 to 8 crossed during this span. Example: 90 s
            // before (1 minute) and 5 min 10 s after (5 minutes) loop over 2..5 and fire 0200 and
            // 0400. If the whole-minute value did not change, the range is empty.
            val minutesLast = TimeUnit.MILLISECONDS.toMinutes(sessionTimeLast)
            var minutesCurr = TimeUnit.MILLISECONDS.toMinutes(sessionTimeCurr)
            for (i in (minutesLast + 1)..minutesCurr) {
                when (i) {
                    2L -> EventReporter.onEvent("News_Session_0200")
                    4L -> EventReporter.onEvent("News_Session_0400")
                    6L -> EventReporter.onEvent("News_Session_0600")
                    8L -> EventReporter.onEvent("News_Session_0800")
                }
            }
        }
        // Sets show_foryou_location_item when coarse location is not granted and UsageCounter
        // exceeds 1. This method only sets the flag and never clears it, and MMKV errors are
        // swallowed.
        val application: Application = NewsApplication.getApplication()
        if ((ContextCompat.checkSelfPermission(application, "android.permission.ACCESS_COARSE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED)
            && UsageCounter.getCount() > 1
        ) {
            var show = false
            try {
                show = MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!show) {
                try {
                    MMKV.defaultMMKV().encode("show_foryou_location_item", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Records one read of a news item and ignores null. All work runs on recordDispatcher, a
     * single thread, and the block has no suspension points. Calls therefore run one after another
     * in launch order, and their read-modify-write steps on the stored lists do not interleave
     * with each other.
     */
    fun recordReadNews(newsInfo: News?, publishTime: Long) {
        if (newsInfo == null) {
            return
        }
        CoroutineScope(recordDispatcher + ErrorHandler).launch {
            val newsId = newsInfo.newsId
            val list = ArrayList<SessionReadNews>()
            var tempValue = ""
            try {
                val count = try {
                    MMKV.defaultMMKV().decodeInt("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (i in 0 until count) {
                    val key = "session_read_news" + i
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        list.add(
                            GsonProvider.getGson().fromJson(tempValue, object : TypeToken<SessionReadNews>() {}.type)
                        )
                    }
                }
            } catch (t: Throwable) {
                // Stored data could not be read: report it and clear the stored array
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "User",
                        (UserCenter.getUser()?.toString() ?: "")
                    )
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        ("MMKV getArray key session_read_news, tempValue " + tempValue
                                + ", class " + SessionReadNews::class)
                    )
                    FirebaseCrashlytics.getInstance().recordException(t)
                    val mmkv = MMKV.defaultMMKV()
                    val count = try {
                        MMKV.defaultMMKV().decodeInt("session_read_news_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    for (delIndex in 0 until count) {
                        mmkv.removeValueForKey("session_read_news" + delIndex)
                    }
                    mmkv.removeValueForKey("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // An unseen newsId is appended with count 1 and the given publishTime. A seen one gets
            // its count raised by 1 and readTime set to now in seconds. Both branches save the
            // full list under session_read_news.
            var readNewsList: ArrayList<SessionReadNews>? = null
            if (!list.isEmpty()) {
                readNewsList = ArrayList(list)
                val readNewsEntityList = ArrayList<SessionReadNews>()
                for (readNewsEntity in readNewsList) {
                    if (readNewsEntity.newsId == newsId) {
                        readNewsEntityList.add(readNewsEntity)
                    }
                }
                if (readNewsEntityList.isEmpty()) {
                    val readNewsEntity = SessionReadNews(
                        newsId.toLong(),
                        1,
                        publishTime
                    )
                    readNewsList.add(readNewsEntity)
                } else {
                    readNewsEntityList.get(0).count = readNewsEntityList.get(0).count + 1
                    readNewsEntityList.get(0).readTime = System.currentTimeMillis() / 1000
                }
                PrefStore.put("session_read_news", readNewsList)
            } else {
                readNewsList = ArrayList<SessionReadNews>()
                val readNewsEntity = SessionReadNews(
                    newsId.toLong(),
                    1,
                    publishTime
                )
                readNewsList.add(readNewsEntity)
                PrefStore.put("session_read_news", readNewsList)
            }

            // Keyword and category counts are updated in this same block after the read-news list,
            // so they follow the same one-at-a-time order.
            recordKeywords(newsInfo)
            recordCategory(newsInfo)
        }
    }

    companion object {
        private const val MMKV_LAST_SDK_SESSION_ID: String = "mmkv_last_sdk_session_id"
        private const val MMKV_SDK_SESSION_COUNT: String = "mmkv_sdk_session_count"
        /**
         * Single thread used by recordReadNews to serialize its storage updates.
         */
        private val recordDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * Created when the companion object is initialized, and shared by every caller.
         */
        val instance: NewsSession = NewsSession()
    }

}
