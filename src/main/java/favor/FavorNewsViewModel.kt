/*
 * Loads the user's saved-news list page by page from the user service, stores each page in the
 * local database and publishes the stored list for one favor type to the inherited news live data.
 * loadNewsFeed sends the request, and newsFeed saves the page and rebuilds the models from the
 * database, so the UI shows cached rows rather than only the latest page. Paging state (hasMore,
 * pageToken) and the job come from NewsFeedViewModel and are shared by both calls. favorNews sends
 * a request for one item and, on success, updates local data and posts a FavorNewsEvent.
 */
package favor

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.bus.post
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.FAVOR_ACTION_FROM_MANAGER
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.PageResponse
import app.util.AppDispatchers
import app.util.debugD
import app.util.debugE
import app.util.debugI
import app.news.list.NewsFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.network.api.UserServiceProvider
import app.network.api.UserCenter

class FavorNewsViewModel : NewsFeedViewModel() {

    fun loadNewsFeed(favorType: Int) {
        if (!hasMore) return
        // A new request starts only when no job exists or the previous one has finished, so calls
        // made while a page is loading are dropped.
        if (job == null || (job?.isActive?.not() == true)) {
            job = viewModelScope.launch(Dispatchers.IO + AppDispatchers.dispatcherKey) {
                val newsFlow = UserServiceProvider.requestFlow {
                    val params = HashMap<String, Any?>()
                    params["type"] = 0
                    // An empty token asks for the first page; later calls pass the token that
                    // newsFeed saved.
                    params["token"] = pageToken
                    params["short_video"] = favorType
                    getCollectionList(params)
                }
                    .catch {
                        debugE(logTag) { it.message }
                        // Only a failed first page falls back to the cache: newsFeed with null
                        // skips the paging update and posts what the database already holds. A
                        // failed later page posts nothing and leaves hasMore unchanged.
                        if (TextUtils.isEmpty(pageToken)) {
                            newsFeed(null, favorType)
                        }
                    }
                UserServiceProvider.collect(newsFlow) {
                    // On a fresh first page, the cached rows of this type are cleared before the
                    // new page is stored, so rows from an older fetch are not mixed in.
                    if (TextUtils.isEmpty(pageToken)) {
                        if (hasMore) {
                            db.favorNewsDao().deleteFavorNewsByType(favorType)
                        }
                    }
                    newsFeed(it, favorType)
                }
            }
        }
    }

    private suspend fun newsFeed(newsResp: PageResponse<News>?, favorType: Int) {
        newsResp?.apply {
            // For example, token "" sets hasMore false and ends paging, while a non-empty token is
            // kept for the next request.
            if (TextUtils.isEmpty(token)) {
                hasMore = false
            } else {
                hasMore = true
                this@FavorNewsViewModel.pageToken = token
            }
            val favorNews = mutableListOf<FavorNews>()
            list?.forEach { news ->
                if (favorType == 0) {
                    news.newsType = NewsModel.TYPE_FAVOR
                } else {
                    news.newsType = NewsModel.TYPE_FAVOR_VIDEO
                }
                favorNews.add(FavorNews(news.newsId, favorType))
                news.type = NewsModel.TYPE_FAVOR
                repository.saveNews(news, false, false)
            }
            db.favorNewsDao().insertFavorNews(favorNews)
            debugI(logTag) { "newsFeed size=${list?.size}" }
        }
        // The posted list holds every stored row of the type, so after page two the observer gets
        // pages one and two together, not only the new items.
        val models = mutableListOf<NewsModel>()
        if (favorType == 0) {
            val smallVideoFavorNews = db.favorNewsDao().getFavorNews(0)
            smallVideoFavorNews.forEach { news ->
                news.type = NewsModel.TYPE_FAVOR
                models.add(
                    NewsModel.CommonSmallItem(news)
                )
            }
            debugI(logTag) { "videoFavorNews loadFeedMore models size=${smallVideoFavorNews.size}" }
            news.postValue(models)
        } else {
            // Any favorType other than 0 reads rows stored under type 1.
            val newsFavorNews = db.favorNewsDao().getFavorNews(1)
            newsFavorNews.forEach { news ->
                models.add(
                    NewsModel.CommonNewsItem(news)
                )
            }
            debugI(logTag) { "newsFavorNews loadFeedMore models size=${newsFavorNews.size}" }
            news.postValue(models)
        }
    }

    /**
     * Returns null without a request when news is null. Otherwise it returns the launched job, run
     * in the caller's scope when one is given, so the caller can wait for it or cancel it.
     */
    fun favorNews(news: News?, scope: CoroutineScope?): Job? {
        if (news == null) {
            return null
        }
        val favored = true
        return (scope ?: viewModelScope).launch(Dispatchers.IO + AppDispatchers.dispatcherKey) {
            if (favored) {
                UserServiceProvider.collect(
                    UserServiceProvider.requestFlow {
                        uncollectNews(
                            CommonNewsIdReq(
                                newsId = news.newsId,
                                type = news.objType
                            )
                        )
                    }
                ) {
                    // Runs only after the server answers: it updates the local news row by id and
                    // mediaId, sets the favor count from the response and notifies FavorNewsEvent
                    // listeners.
                    db.newsDao().updateNewsLike(news.newsId, news.mediaId)
                    UserCenter.updateFavorCount(it.favorCount)
                    debugD(logTag) { "$news" }
                    FavorNewsEvent(FAVOR_ACTION_FROM_MANAGER).post()
                }
            } else {
                UserServiceProvider.collect(
                    UserServiceProvider.requestFlow {
                        collectNews(
                            CommonNewsIdReq(
                                newsId = news.newsId,
                                type = news.objType
                            )
                        )
                    }
                ) {
                    UserCenter.updateFavorCount(it.favorCount)
                    debugD(logTag) { "$news" }
                    FavorNewsEvent(FAVOR_ACTION_FROM_MANAGER).post()
                }
            }
        }
    }

}
