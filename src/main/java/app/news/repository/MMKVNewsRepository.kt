package app.news.repository

import android.text.TextUtils
import app.network.api.UserServiceProvider
import app.storage.PrefStore
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import json.GsonProvider
import java.util.concurrent.TimeUnit

/**
 * The MMKV caches beside [WeatherRepository]: the media categories of /api/news/mediaCategory
 * (kept as a count key plus one JSON entry per index key, refreshed once a day), the local event
 * search history and the news kept for local pushes.
 */
class MMKVNewsRepository {

    /** The cached categories; with [update], they are fetched again first once the cache is a day old. */
    suspend fun getNewsMediaCategoryList(update: Boolean): List<NewsCategory> {
        if (update) refreshCategories()
        return readArray(KEY_CATEGORY_LIST, object : TypeToken<NewsCategory>() {})
    }

    /** The cached top categories; with [update], they are fetched again first once the cache is a day old. */
    suspend fun getNewsMediaCategoryTopList(update: Boolean): List<NewsTopCategory> {
        if (update) refreshCategories()
        return readArray(KEY_CATEGORY_TOP_LIST, app.settings.TopCategoryListToken())
    }

    private suspend fun refreshCategories() {
        val kv = MMKV.defaultMMKV()
        val last = kv.decodeLong(KEY_CATEGORY_UPDATE_TIME)
        if (System.currentTimeMillis() - last < TimeUnit.DAYS.toMillis(1)) return
        val rsp = try {
            UserServiceProvider.cachedService?.getMediaCategories()
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (rsp == null || rsp.code != BaseResponse.API_RESULT_OK) return
        writeArray(KEY_CATEGORY_LIST, rsp.data.list)
        writeArray(KEY_CATEGORY_TOP_LIST, rsp.data.topList)
        kv.encode(KEY_CATEGORY_UPDATE_TIME, System.currentTimeMillis())
    }

    private fun <T> readArray(key: String, type: TypeToken<T>): List<T> {
        val kv = MMKV.defaultMMKV()
        return try {
            (0 until kv.decodeInt("${key}_array_index"))
                .map { kv.decodeString("$key$it") ?: "" }
                .filter { !TextUtils.isEmpty(it) }
                .map { GsonProvider.getGson().fromJson<T>(it, type.type) }
        } catch (e: Exception) {
            e.toString()
            emptyList()
        }
    }

    private fun writeArray(key: String, list: List<Any>) {
        val kv = MMKV.defaultMMKV()
        list.forEachIndexed { i, item -> kv.encode("$key$i", GsonProvider.getGson().toJson(item)) }
        kv.encode("${key}_array_index", list.size)
    }

    /** The local event search keywords, newest first. */
    fun getSearchHistoryEventList(): List<String> =
        PrefStore.getArray(KEY_SEARCH_HISTORY_EVENT, String::class.java)

    suspend fun loadSearchHistory(): List<String> = getSearchHistoryEventList()

    /** The crime report kept for the local crime push, null when none is kept. */
    fun getLocalCirmeReport(): CirmeReportPush? = readObject(KEY_CRIME_REPORT, object : TypeToken<CirmeReportPush>() {})

    fun getLocalMorningNews(): List<News>? = PrefStore.getArray(KEY_MORNING_NEWS, News::class.java)

    fun getLocalEveningNews(): List<News>? = PrefStore.getArray(KEY_EVENING_NEWS, News::class.java)

    /** The history-today news the home page kept when it last checked it. */
    fun getLocalHistoryTodayNews(): News? = readObject(KEY_HISTORY_TODAY_NEWS, object : TypeToken<News>() {})

    /** The history-today news for an FCM push that carried none: the first one the server gives when it is open. */
    suspend fun getHistoryTodayNewsForFcm(pushId: String, noticeType: String): News? {
        val rsp = try {
            UserServiceProvider.cachedService?.getHistoryTodayNews(hashMapOf())
        } catch (e: Exception) {
            e.toString()
            null
        }
        val data = rsp?.data ?: return getLocalHistoryTodayNews()
        if (rsp.code != BaseResponse.API_RESULT_OK || data.openFlag != 1) return null
        return data.list?.firstOrNull()
    }

    private fun <T> readObject(key: String, type: TypeToken<T>): T? {
        return try {
            val json = MMKV.defaultMMKV().decodeString(key) ?: ""
            if (TextUtils.isEmpty(json)) null else GsonProvider.getGson().fromJson<T>(json, type.type)
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    companion object {
        private const val KEY_CATEGORY_LIST = "key_news_media_category_list_v2"
        private const val KEY_CATEGORY_TOP_LIST = "key_cache_news_media_category_top_list_v2"
        private const val KEY_CATEGORY_UPDATE_TIME = "key_category_last_update_time_v2"
        private const val KEY_SEARCH_HISTORY_EVENT = "key_cache_search_history_event_list"
        private const val KEY_CRIME_REPORT = "INTENT_KEY_CRIME_REPORT_JSON"
        private const val KEY_MORNING_NEWS = "key_local_push_morning_news"
        private const val KEY_EVENING_NEWS = "key_local_push_evening_news"
        private const val KEY_HISTORY_TODAY_NEWS = "key_last_check_history_news_news"
    }
}
