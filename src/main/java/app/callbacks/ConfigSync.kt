/*
 * Chooses news for local push notifications and for daily and retained top news, combining server
 * requests, the local news database and MMKV key-value state. getLocalPushNews is the push entry
 * point. If pushes fetched in the last hour are still in the database, it picks from them.
 * Otherwise it clears them, and showLocalPushes requests up to four server sources chosen by which
 * push types are inside their time window now, stores the results, and then picks from the
 * database. Results reach the caller through PairCallback or ResultCallback rather than return
 * values. MMKV timestamps for fetch and show times are shared between these steps, and cleanCache
 * resets them.
 */
package app.callbacks

import app.network.api.NewsApiService
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushResult
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CancellationException
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import fcm.FcmNotifyManager
import json.GsonProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics as Logger
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.RequestSource
import app.retain.RetainNewsManager
import app.util.DateUtils
import app.storage.PrefStore
import app.util.ResidentPushHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.model.LocalPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.telrenia.android.localnews.network.rsp.ListenNewsListResp
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import dbnews.coroutines.NewsRepository
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.flow

/**
 * Stateless apart from the shared repository reference, and reached through the companion
 * instance. The nested collector classes get this object passed in so they can write to
 * newsRepository.
 */
class ConfigSync {

    /**
     * Subclass that captures PushResult as a full generic type for Gson deserialization.
     */
    class PushResultToken : TypeToken<PushResult>()

    /**
     * Request block for getDailyTopNewsList that sends its constructor value as the "type" map
     * entry. getDailyTopNewsList passes refreshCount here.
     */
    internal class DailyTopNewsFetch(private val type: Int) : suspend (NewsApiService) -> Any {
        override suspend fun invoke(receiver: NewsApiService): Any {
            val map = HashMap<String, Any>()
            map["type"] = type
            return receiver.getDailyTopNewsList(map)
        }
    }

    /**
     * Flow builder block holding the four push sources in a fixed order: types 15 to 17, type 9,
     * type 12, and the unconditional fourth source. Only the last one is non-null by type.
     * Position in this list becomes the index handed to each source's error and store actions.
     */
    class LocalPushNewsSources(
        private val it: Flow<BaseResponse<PageResponse<News>>>?,
        private val it2: Flow<BaseResponse<PageResponse<News>>>?,
        private val it3: Flow<BaseResponse<PageResponse<News>>>?,
        private val it4: Flow<BaseResponse<PageResponse<News>>>,
    ) : suspend (FlowCollector<List<Flow<BaseResponse<PageResponse<News>>>?>>) -> Unit {
        /**
         * Emits exactly once, so the collector handles a single batch per flow collection.
         */
        override suspend fun invoke(flowCollector: FlowCollector<List<Flow<BaseResponse<PageResponse<News>>>?>>) =
            flowCollector.emit(listOf(it, it2, it3, it4))
    }

    /**
     * Receives the source list, stores every non-null source into the database, and then builds
     * the push from the stored data with the given screen status and configs.
     */
    class PushNewsCollector(
        private val pushRepository: ConfigSync,
        private val type: Int,
        private val pushConfigs: List<PushConfig>,
        private val callback: PairCallback<News, PushConfig?>,
    ) : FlowCollector<List<Flow<BaseResponse<PageResponse<News>>>?>> {

        /**
         * Null entries stand for push types that were not in their show window and are skipped.
         * Each remaining source is collected with its list position as the index.
         * getLocalPushFromDb runs once, after the loop.
         */
        suspend fun collectBatch(
            items: List<Flow<BaseResponse<PageResponse<News>>>?>
        ) {
            ArrayList<Any>()
            items.forEachIndexed { index, flow ->
                if (flow != null) {
                    // The store action writes fetched pages into the database. The error action
                    // only stringifies failures, so an individual source's error does not reach
                    // the callback from here.
                    UserServiceProvider.collect(
                        flow,
                        RetryPolicy(true, EmitCancellationPredicate()),
                        LogErrorAction(index),
                        PushDataStoreCollector(index, pushRepository),
                    )
                }
            }
            // After all sources were stored, build the pushes from the local data
            pushRepository.getLocalPushFromDb(type, pushConfigs, callback)
        }

        /**
         * Delegates the single emitted list straight to collectBatch.
         */
        override suspend fun emit(value: List<Flow<BaseResponse<PageResponse<News>>>?>) =
            collectBatch(value)

        /**
         * Cancellation check used in each source's RetryPolicy: true only for a
         * CancellationException.
         */
        class EmitCancellationPredicate : CancellationPredicate {
            override fun shouldRetry(it: Throwable): Boolean = it is CancellationException
        }

        /**
         * Error action that only converts the throwable to a string. It neither rethrows nor calls
         * any callback.
         */
        internal class LogErrorAction(index: Int) : (Throwable) -> Unit {
            override fun invoke(t: Throwable) {
                t.toString()
            }
        }

        /**
         * Store action for one fetched page. It removes news that BlockUserHelper reports as
         * blocked, inserts the rest, and then records the fetch time that getLocalPushNews uses
         * for its one-hour reuse check.
         */
        class PushDataStoreCollector(
            private val index: Int,
            private val pushRepository: ConfigSync,
        ) : suspend (PageResponse<News>) -> Unit {
            override suspend fun invoke(value: PageResponse<News>) {
                value.list?.let {
                    // Example: a page of 5 news with 2 blocked inserts 3. If the page is all
                    // blocked or has a null list, insertNews is not called.
                    val pushData = it.filterNot { news -> BlockUserHelper.isNewsBlocked(news) }
                    if (pushData.isNotEmpty()) {
                        pushData.size
                        // Stored with news type 2
                        pushRepository.newsRepository.insertNews(2, pushData)
                    }
                }
                // The timestamp is written even when nothing was inserted, so an empty or fully
                // blocked page still counts as a fresh fetch for the next hour.
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    // MMKV write failures are only stringified, so the store step never fails on
                    // them.
                    MMKV.defaultMMKV().encode("last_normal_push_data_fetch_time", currentTimeMillis)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Request block that sends the stored show history as "show_list" to getMediaNewsPush. It is
     * used for type 12 when that type is in its window.
     */
    internal class ShowListRequestThird(private val showList: List<PushResult>) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
        override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getMediaNewsPush(map)
        }
    }

    /**
     * Request block that sends the show history as "show_list" to getShortVideoPush. It backs the
     * fourth source, which showLocalPushes always builds.
     */
    internal class ShowListRequestFourth(private val showList: List<PushResult>) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
        override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getShortVideoPush(map)
        }
    }

    /**
     * Request block that sends the show history as "show_list" to getUserNewsPush. It is used when
     * any of types 15, 16 or 17 is in its window.
     */
    internal class ShowListRequestFirst(private val showList: List<PushResult>) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
        override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getUserNewsPush(map)
        }
    }

    /**
     * Request block that sends the show history as "show_list" to getEditNewsPush. It is used when
     * type 9 is in its window.
     */
    internal class ShowListRequestSecond(private val showList: List<PushResult>) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
        override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
            val map = HashMap<String, Any>()
            map["show_list"] = showList
            return it.getEditNewsPush(map)
        }
    }

    /**
     * Request block for getHotNews with a fixed token entry and scene 0, used by
     * getRetainHotTopNews.
     */
    internal class RetainHotTopNewsFetch : suspend (NewsApiService) -> Any {
        override suspend fun invoke(it: NewsApiService): Any {
            val map = hashMapOf<String, Any>("token" to "")
            map["scene"] = 0
            return it.getHotNews(map)
        }
    }

    /**
     * Shared repository singleton. The nested store and push steps reach it through this property.
     */
    val newsRepository = NewsRepository.instance


    /**
     * Half-open window check against the current second of the day. Example: startTime 32400 and
     * endTime 36000 match at 35999 but not at 36000. A config whose startTime is not below endTime
     * matches at no time.
     */
    private fun isInShowWindow(pushConfig: PushConfig): Boolean {
        val nowTime = DateUtils.secondsOfDay
        val inWin = pushConfig.startTime <= nowTime && nowTime < pushConfig.endTime
        return inWin
    }

    /**
     * Resets all push state: it cancels notification 10002, clears the pending and resident push
     * holders and both push tokens, zeroes both fetch times, and clears the FCM push cache and the
     * local push news in the database.
     */
    suspend fun cleanCache() {
        NotificationManagerCompat.from(NewsApplication.INSTANCE).cancel(10002)
        AppConfig2.PENDING_PUSH = null
        AppConfig2.PENDING_PUSH_IDX = -1
        ResidentPushHolder.pushConfig = null
        ResidentPushHolder.pushList = null
        clearPushToken()
        // Zeroed fetch times make the next one-hour check in getLocalPushNews fail, forcing a
        // fresh server fetch.
        try { MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", 0L) } catch (e: Exception) { e.toString() }
        try { MMKV.defaultMMKV().encode("last_normal_push_data_fetch_time", 0L) } catch (e: Exception) { e.toString() }
        FcmNotifyManager.cleanFcmPushCache()
        newsRepository.clearLocalPushNews()
    }

    /**
     * Overwrites both push token keys with empty strings. MMKV errors are stringified and ignored.
     */
    fun clearPushToken() {
        try { MMKV.defaultMMKV().encode("key_news_push_token", "") } catch (e: Exception) { e.toString() }
        try { MMKV.defaultMMKV().encode("key_resident_push_token", "") } catch (e: Exception) { e.toString() }
    }

    /**
     * Deletes news older than the retention period. When clearCacheDays still holds -1, the period
     * is first loaded from the app config JSON stored in MMKV.
     */
    suspend fun deleteExpiredNews() {
        val repository = newsRepository
        val currentTimeMillis = System.currentTimeMillis()
        if (NewsApplication.clearCacheDays == -1) {
            // A missing key, a read error or a parse error leaves config null, and then
            // clearCacheDays falls back to 7.
            val config = try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_app_config")
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(json, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Once set to a value other than -1, later calls skip the config read entirely.
            NewsApplication.clearCacheDays = config?.clearCacheDays ?: 7
        }
        // days converted to milliseconds
        val time = currentTimeMillis - NewsApplication.clearCacheDays * 86400000L
        // Example: with 7 days, the cutoff is now minus 604,800,000 ms.
        repository.db.newsDao().deleteNewsBefore(time)
    }

    /**
     * Entry point for choosing a local push. Example: a fetch 30 minutes ago with 4 stored pushes
     * goes to the database path. A fetch 61 minutes ago, or 0 stored pushes, clears the stored
     * pushes and refetches.
     */
    suspend fun getLocalPushNews(screenStatus: Int, list: List<PushConfig>, resultCallback: PairCallback<News, PushConfig?>) {
        try {
            val localPushList = newsRepository.getLocalPushList()
            val localPushSizeBefore = localPushList?.size ?: 0
            // A read failure yields 0, which makes the stored pushes count as stale.
            val lastFetchTime = try { MMKV.defaultMMKV().decodeLong("last_normal_push_data_fetch_time") } catch (e: Exception) { e.toString(); 0L }
            // pushes fetched within the last hour are reused from the database
            val isCanUsePushList = System.currentTimeMillis() - lastFetchTime < 3600000L
            if (isCanUsePushList && localPushSizeBefore != 0) {
                getLocalPushFromDb(screenStatus, list, resultCallback)
            } else {
                newsRepository.cleanLocalPush()
                showLocalPushes(screenStatus, list, resultCallback)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            t.toString()
            // Any other failure ends with onSecond(null), so the caller always gets an answer.
            resultCallback.onSecond(null)
        }
    }

    /**
     * Walks the configs in list order and takes the first one that passes its cooldown and screen
     * match and has a push news of its type in the database. The show-time keys read here are not
     * written in this method.
     */
    private suspend fun getLocalPushFromDb(screenStatus: Int, list: List<PushConfig>, resultCallback: PairCallback<News, PushConfig?>) {
        var p: News? = null
        var pushConfig: PushConfig? = null
        loop@ for (value in list) {
            val config = value
            val currentTime = System.currentTimeMillis()
            // The cooldown key depends on the config's screenStatus: 3 and 4 each have their own
            // key, and every other value shares the normal key.
            val lastTimeKey = when (config.screenStatus) {
                3 -> "last_bright_screen_push_show_time"
                4 -> "last_unlock_push_show_time"
                else -> "last_normal_push_show_time"
            }
            val lastTime = try { MMKV.defaultMMKV().decodeLong(lastTimeKey) } catch (e: Exception) { e.toString(); 0L }
            val interval = config.showExpire * 60000   //showExpire minute
            // Example: showExpire 30 gives 1,800,000 ms. A push last shown 20 minutes ago keeps
            // this config skipped.
            val isCanShowPush = (currentTime - lastTime) >= interval
            if (!isCanShowPush) continue
            // A config matches on exact equality. A config with screenStatus 0 also matches any
            // caller status other than 3 and 4. Example: a caller status of 1 passes a config with
            // 0, while a caller status of 3 does not.
            if (!(screenStatus == config.screenStatus || (screenStatus != 3 && screenStatus != 4 && config.screenStatus == 0))) {
                continue
            }
            val pushType = config.pushType.toInt()
            var newsList = newsRepository.getNewsForPushInDb(pushType)  //only News List
            p = if (newsList.isNullOrEmpty())  null else newsList[0]
            if (p != null) {
                pushConfig = config
                break@loop
            }
        }

        // pushConfig is only assigned together with a found news, so this branch always passes
        // null to onSecond.
        if (p == null) {
            resultCallback.onSecond(pushConfig)
            return
        }

        // The chosen news is marked pushShown = 1 and saved before clearByNewsId and onPair run.
        p.pushShown = 1
        newsRepository.saveNews(p)
        newsRepository.clearByNewsId(p.newsId)
        resultCallback.onPair(p, pushConfig)
    }

    /**
     * Builds the server sources for the current configs and collects them. That collection stores
     * the results and then calls getLocalPushFromDb.
     */
    private suspend fun showLocalPushes(screenStatus: Int, list: List<PushConfig>?, resultCallback: PairCallback<News, PushConfig?>) {
        var hasPush15To17 = false
        var hasPush9 = false
        var hasPush12 = false
        val pushResultList = arrayListOf<PushResult>()
        var tempValue : String = ""
        try {
            // The history is stored as a count key plus numbered keys. Example: a count of 3 reads
            // key_local_news_push_show_history0 to key_local_news_push_show_history2, and empty
            // values are skipped.
            val length = try { MMKV.defaultMMKV().decodeInt("key_local_news_push_show_history_array_index") } catch (e: Exception) { e.toString(); 0 }
            for (index in 0 until length) {
                val key = "key_local_news_push_show_history" + index
                tempValue = try { MMKV.defaultMMKV().decodeString(key) ?: "" } catch (e: Exception) { e.toString(); "" }
                if (!TextUtils.isEmpty(tempValue)) {
                    // An entry that fails to parse ends the whole loop. Entries parsed before it
                    // stay in pushResultList and are still sent.
                    pushResultList.add(GsonProvider.getGson().fromJson(tempValue, object : TypeToken<PushResult>() {}.type))
                }
            }
        } catch (t: Throwable) {
            // the stored show history could not be read: report it and remove the stored entries
            try {
                // Records the user, the raw value that failed and the exception to Crashlytics,
                // then deletes every numbered entry and the count key so later reads start empty.
                // The surrounding try keeps errors here from escaping.
                Logger.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                Logger.getInstance().setCustomKey("Data", "MMKV getArray key key_local_news_push_show_history, tempValue $tempValue, class ${PushResult::class}")
                Logger.getInstance().recordException(t)
                MMKV.defaultMMKV().apply {
                    val length = try { MMKV.defaultMMKV().decodeInt("key_local_news_push_show_history_array_index") } catch (e: Exception) { e.toString(); 0 }
                    for (index in 0 until length) {
                        val key = "key_local_news_push_show_history" + index
                        this.removeValueForKey(key)
                    }
                    this.removeValueForKey("key_local_news_push_show_history_array_index")
                }
            } catch (e: Exception) { e.toString() }
        }

        // Each flag becomes true when at least one config of that type is inside its window now. A
        // null or empty list leaves all flags false.
        if (!list.isNullOrEmpty()) {
            for (config in list) {
                if (config.pushType == "15" && isInShowWindow(config)) hasPush15To17 = true
                if (config.pushType == "16" && isInShowWindow(config)) hasPush15To17 = true
                if (config.pushType == "17" && isInShowWindow(config)) hasPush15To17 = true
                if (config.pushType == "9" && isInShowWindow(config)) hasPush9 = true
                if (config.pushType == "12" && isInShowWindow(config)) hasPush12 = true
            }
        }

        // Every source built here receives the same history list.
        val localNewsFor15To17ListFlow =
            if (hasPush15To17) {
                UserServiceProvider.requestFlow(request = ShowListRequestFirst(pushResultList))
            } else null
        val localNewsFor9ListFlow =
            if (hasPush9) {
                UserServiceProvider.requestFlow(request = ShowListRequestSecond(pushResultList))
            } else null
        val localNewsFor12ListFlow =
            if (hasPush12) {
                UserServiceProvider.requestFlow(request = ShowListRequestThird(pushResultList))
            } else null

        // Always built, so the source list handed to the collector is never entirely null.
        val localNewsForOtherListFlow  = UserServiceProvider.requestFlow(request = ShowListRequestFourth(pushResultList))

        val sources = LocalPushNewsSources(localNewsFor15To17ListFlow, localNewsFor9ListFlow, localNewsFor12ListFlow, localNewsForOtherListFlow)
        // A null config list becomes empty. getLocalPushFromDb then loops over nothing and reports
        // onSecond(null) after storing.
        flow(sources).collect(PushNewsCollector(this, screenStatus, list ?: emptyList(), resultCallback))
    }

    /**
     * Fetches hot news and lets RetainNewsManager pick one for "top" and "top_hot". A failed call,
     * a missing response or no pick ends in onEmpty.
     */
    suspend fun getRetainHotTopNews(resultCallback: ResultCallback<News>) {
        val dailyRetainNewsApiCall = UserServiceProvider.request(block = RetainHotTopNewsFetch())
        // The as? check verifies only that the value is a BaseResponse, because its type argument
        // is erased at runtime.
        val baseResponse = dailyRetainNewsApiCall.value as? BaseResponse<TopNewsResp>
        val throwable = dailyRetainNewsApiCall.exception
        if (throwable != null || baseResponse == null) {
            resultCallback.onEmpty()
            return
        }
        val dailyNews = (baseResponse.data)?.list
        val type = "top"
        val subType = "top_hot"
        var topHotNews = RetainNewsManager.getRetainNews(dailyNews, subType, type)
        // When no news is picked, resultCallback gets onEmpty.
        if (topHotNews != null) {
            // The picked news is saved and passed to clearByNewsId before onResult.
            topHotNews.apply {
                newsRepository.saveNews(this)
                newsRepository.clearByNewsId(newsId)
            }
            resultCallback.onResult(topHotNews)
        } else {
            resultCallback.onEmpty()
        }
    }

    /**
     * Requests the daily top list with refreshCount as its type. It stores up to three news,
     * records their IDs under "morning_night_news", sets the FCM flag to false, and returns the
     * first news with the list's dayTime.
     */
    suspend fun getDailyTopNewsList(refreshCount: Int, resultCallback: ResultCallback<News>) {
        val dailyTopNewsApiCall = UserServiceProvider.request(block = DailyTopNewsFetch(refreshCount))
        val baseResponse = dailyTopNewsApiCall.value as? BaseResponse<ListenNewsListResp>
        val throwable = dailyTopNewsApiCall.exception
        if (throwable != null || baseResponse == null) {
            resultCallback.onEmpty()
            return
        }
        // A failed call, a missing response, or a null or empty list each end in onEmpty, and
        // nothing is stored.
        if (baseResponse.data?.dailyTopNews?.list.isNullOrEmpty()) {
            resultCallback.onEmpty()
            return
        }
        // The list was checked non-empty above, so execution continues to storage and onResult.
        val dailyTopNews = (baseResponse.data)?.dailyTopNews ?: return
        val newsList = dailyTopNews.list ?: return
        if (newsList.isNotEmpty()) {
            val dbTopIds = arrayListOf<Long>()
            // only the first three news are stored
            newsList.forEachIndexed outside@{ index, news ->
                if (index >= 3) return@outside
                newsRepository.saveNews(news, false, false)
                // An ID is recorded only when the news reads back from the database, so the stored
                // list can hold fewer than three IDs.
                val topNewsInDb = newsRepository.getNewsById(news.newsId)
                topNewsInDb?.apply { dbTopIds.add(topNewsInDb.newsId) }
            }
            PrefStore.put("morning_night_news", dbTopIds)
            PrefStore.putBoolean("morning_night_news_from_fcm", false)
        }
        val firstNews = newsList.firstOrNull()
        if (firstNews != null) {
            // dayTime is copied from the wrapper onto the first news before it reaches the
            // callback.
            firstNews.dayTime = dailyTopNews.dayTime
            resultCallback.onResult(firstNews)
        }
    }

    companion object {
        /**
         * Shared instance for callers, which holds only the repository reference.
         */
        @JvmField
        val instance = ConfigSync()

        private val toLocalPushList = CopyOnWriteArrayList<LocalPush>()
    }
}
