/*
 * Clears per-account local state: several MMKV keys, the shared-image cache folder, some PrefStore
 * entries, the news database, the default notification and the block lists. Followed cities and
 * media data are cleared only for media filter type 1. Each MMKV access is wrapped in its own try
 * block, so a failure there is swallowed and the remaining steps still run.
 */
package app.util

import app.storage.PrefStore
import app.notice.PushNotifier
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import hotkey.CityRepository
import java.io.File

object LoginUtil {
    /**
     * Shared repository that cleanMediaFollow uses to clear the media-follow cache.
     */
    internal val repository = NewsRepository.instance

    suspend fun cleanData() {
        try {
            MMKV.defaultMMKV()
                .encode("key_last_check_history_news_open_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
        } catch (e: Exception) {
            e.toString()
        }
        val context = NewsApplication.appContext()

        FileAssetUtils.deleteRecursively(File("${context.cacheDir.absolutePath}${File.separator}temp_share_image"))

        PrefStore.put("key_local_service", null)
        PrefStore.put("key_consume_category", emptyList<Any>())

        val mediaShowType =
            PrefStore.getInt("media_show_filter_type")
        // Only when the filter type is 1 are the media request sequence reset and the followed
        // cities and history cleared. Any other value leaves them intact.
        if (mediaShowType == 1) {
            PrefStore.put("media_req_sequence", 0)
            cleanMediaFollow()
        }
        NewsDb.getInstance(NewsApplication.appContext()).newsDao().clearAll()
        try {
            MMKV.defaultMMKV()
                .encode("key_category_last_update_time_v2", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        PushNotifier.cancelDefaultNotice()
        try {
            MMKV.defaultMMKV()
                .removeValueForKey("history_select_city")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV()
                .removeValueForKey("key_for_open_screen_token")
        } catch (e: Exception) {
            e.toString()
        }
        BlockUserHelper.clearBlockLists()

    }

    suspend fun cleanMediaFollow() {
        val cities = CityRepository.followCities
        // Both lists are locked, with history nested inside cities, so other code synchronizing on
        // them sees each list cleared as a whole. The cities lock stays held while this waits for
        // the history lock.
        synchronized(cities) {
            cities.clear()
            synchronized(CityRepository.historyList) { CityRepository.historyList.clear() }
        }
        try {
            MMKV.defaultMMKV()
                .encode("key_media_fresh_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode(
                "media_follow_req_sequence", 0L
            )
        } catch (e: Exception) {
            e.toString()
        }

        repository.clearMediaFollowCache()
    }
}
