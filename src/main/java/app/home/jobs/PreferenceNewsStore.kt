package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.ApiResponse
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.network.rsp.NewsCategory
import dbnews.coroutines.NewsRepository
import home.NewsViewModel
import kotlinx.coroutines.flow.Flow

// A preference category's feed (PreferenceNewsLoader and its retry/fallback jobs): the
// preference_news rows name the news of a category, the news rows are saved with the category's
// name as their type.

/** The paged request of a category feed: collect under the name the loader calls. */
suspend fun <V> UserServiceProvider.getPageData(
    flow: Flow<ApiResponse<V>>,
    retryPolicy: RetryPolicy,
    onError: ((Throwable) -> Unit)?,
    onSuccess: (suspend (data: V) -> Unit)?,
) = collect(flow, retryPolicy, onError, onSuccess)

/** Whether the category feed has a further page (the loader's name for isLoadingMore). */
var NewsViewModel.hasMore: Boolean
    get() = isLoadingMore
    set(value) { isLoadingMore = value }

suspend fun NewsRepository.getPreferenceNews(categoryId: Int, limit: Int): List<PreferenceNews> =
    db.preferenceNewsDao().getPreferenceNews(categoryId, limit)

/** The stored preference records, as many as asked (a refresh counts the new ones against them). */
suspend fun NewsRepository.getPreferenceNewsRecords(limit: Int): List<PreferenceNews> =
    db.preferenceNewsDao().getPreferenceNewsPage(limit)

/** A refreshed category starts its records anew. */
suspend fun NewsRepository.markCategoryRefreshed(categoryId: Int) = db.preferenceNewsDao().deletePreferenceNews(categoryId)

suspend fun NewsRepository.saveNewsListToDb(list: List<PreferenceNews>) = db.preferenceNewsDao().insertPreferenceNews(list)

/** The stored news of the given ids, in the order of the ids. */
suspend fun NewsRepository.getNewsList(categoryId: String, newsIds: List<Long>): List<News> =
    getNewsByIds(newsIds).sortedBy { newsIds.indexOf(it.newsId) }

/** The category's stored news in their order: the first page's 20 only, or all stored so far. */
suspend fun NewsRepository.getNewsList(firstPage: Boolean, categoryName: String): List<News> {
    val all = ArrayList<News>()
    var lastId = 0L
    while (true) {
        val page = db.newsDao().queryNewsByTypeAndId(categoryName, lastId)
        if (page.isEmpty()) break
        all.addAll(page)
        if (firstPage) break
        lastId = page.last().id
    }
    return all
}

/** The stored-news fallback of a failed first page. */
internal class LoadPreferenceNewsCoroutine(
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
    private val liveData: NewsLiveData,
) {
    suspend fun load() = viewModel.loadPreferenceNews(category, liveData)
}
