/*
 * Fetches the "history today" news item for the view model, serving a copy cached in MMKV when the
 * last recorded check is under four hours old. Otherwise it requests the server and drops the
 * reply unless openFlag is 1 and the list is non-empty. It then stores the first item as
 * TYPE_HISTORY_TODAY and reads it back. Only a reply with isToday 1 refreshes the cached time and
 * copy. The result is posted as a Triple of the two flags and the news.
 */
package app.home.jobs

import home.NewsViewModel
import app.network.api.UserServiceProvider
import app.storage.PrefStore
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import json.GsonProvider
import java.util.concurrent.TimeUnit

internal class HistoryTodayFetcher(private val viewModel: NewsViewModel) {

    suspend fun fetch() {
        try {
            val lastCheckTime = try {
                MMKV.defaultMMKV().decodeLong("key_last_check_history_news_open_time")
            } catch (e: Exception) {
                e.toString()
                // A failed read counts as never checked, so the cache is bypassed.
                0L
            }
            // For example, a check three hours ago is under four hours and tries the cache, while
            // one five hours ago goes to the network.
            if (System.currentTimeMillis() - lastCheckTime < TimeUnit.HOURS.toMillis(4)) {
                val cachedNews = try {
                    val newsJson = try {
                        MMKV.defaultMMKV().decodeString("key_last_check_history_news_news") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    // Any read or parse failure yields null, which falls through to the network
                    // request.
                    GsonProvider.getGson().fromJson(newsJson, News::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (cachedNews != null) {
                    // The cached copy is posted with both flags true, because it is only stored
                    // for a reply that is open and for today.
                    viewModel.recommendResultLiveData.postValue(Triple(true, true, cachedNews))
                    return
                }
            }
            val response = UserServiceProvider.request {
                getHistoryTodayNews(hashMapOf())
            }
            if (response.exception != null || response.value == null) {
                return
            }
            val historyNewsResponse = response.value.data
            if (historyNewsResponse == null || historyNewsResponse.openFlag != 1) {
                return
            }
            val newsList = historyNewsResponse.list
            if (newsList.isNullOrEmpty()) {
                return
            }
            val newsFirst = newsList[0].apply {
                resetNewsId()
                type = NewsModel.TYPE_HISTORY_TODAY
            }
            viewModel.repository.saveNews(newsFirst, false, false)
            // The saved item is read back by id and type, and nothing is posted if that lookup
            // finds nothing.
            val newsInDb = viewModel.repository.getNews(newsFirst.newsId, NewsModel.TYPE_HISTORY_TODAY)
            if (newsInDb != null) {
                if (historyNewsResponse.openFlag == 1 && historyNewsResponse.isToday == 1) {
                    PrefStore.putLong(
                        "key_last_check_history_news_open_time",
                        System.currentTimeMillis()
                    )
                    PrefStore.putObject("key_last_check_history_news_news", newsInDb)
                }
                viewModel.recommendResultLiveData.postValue(Triple(historyNewsResponse.openFlag == 1, historyNewsResponse.isToday == 1, newsInDb))
            }
        } catch (e: Throwable) {
            // Any failure, including storage errors, is only logged, and nothing is posted.
            e.printStackTrace()
        }
    }
}
