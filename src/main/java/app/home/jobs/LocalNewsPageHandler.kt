/*
 * Takes one page of local news and saves it. It records the page token for the next request and
 * sets isRefreshing, feedType and the BooleanRef flags that LoadLocalNewsCoroutine reads. In mode
 * 0 a non-empty page first clears stored local news inside a database transaction. Each item then
 * gets a new id and is saved with its id list, the service city id and TYPE_LOCAL. A
 * NewLocalNewsEvent is posted at most once, during the initial load.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import home.NewsViewModel
import app.bus.AppViewModelHolder
import app.popup.database
import city.location.CityLocator
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.network.req.LocalPageResponse
import dbnews.coroutines.ClearLocalNews
import androidx.room.withTransaction
import kotlin.jvm.internal.Ref.BooleanRef

internal class LocalNewsPageHandler(private val viewModel: NewsViewModel, private val refreshMode: Int, private val refreshFlag: BooleanRef, private val endReached: BooleanRef) : suspend (LocalPageResponse<News>) -> Unit {

    override suspend operator fun invoke(localPageResponse: LocalPageResponse<News>) {
        // LocalNewsRequestBuilder sends this token with the next request; an empty token ends
        // paging because isRefreshing becomes false.
        viewModel.lastRequestKey = localPageResponse.token
        viewModel.requestCount = 0
        viewModel.isRefreshing = localPageResponse.token.isNotEmpty()
        if (refreshMode == 0) {
            this.refreshFlag.element = localPageResponse.list == null || localPageResponse.list.isEmpty()
            viewModel.feedType = localPageResponse.empty
        }
        if (localPageResponse.list.isNullOrEmpty()) {
            // An empty page that still has a token asks for the next page and sets endReached, so
            // the coroutine skips showing the cache.
            if (viewModel.isRefreshing) {
                viewModel.loadMoreNews(refreshMode)
                this.endReached.element = true
            }
            return
        }
        if (refreshMode == 0) {
            // The clear runs only after a non-empty first page, so an empty response keeps the old
            // cache.
            viewModel.repository.database.withTransaction(ClearLocalNews(viewModel.repository))
        }

        //对新闻重新生成唯一id
        localPageResponse.list.forEach { it.resetNewsId() }
        //保存id到本地
        val newsIdList = localPageResponse.list.map { LocalNews(newsId = it.newsId) }
        viewModel.repository.saveLocalNews(newsIdList)

        localPageResponse.list.map {
            if (viewModel.isInitialLoad) {
                // The lookup runs before saveNews, so an id not already stored counts as new. The
                // event fires once, then isInitialLoad is cleared.
                if (viewModel.repository.findNewsById(it.newsId) == null) {
                    AppViewModelHolder.getEventViewModel()?.post(false, NewLocalNewsEvent::class.java.name, NewLocalNewsEvent(0))
                    viewModel.isInitialLoad = false
                }
            }
            it.newsType = CityLocator.getServiceCityId2()
            it.type = NewsModel.TYPE_LOCAL

            viewModel.repository.saveNews(it, false, false)
        }
        // The initial load ends after the first non-empty page, even if no new item was found.
        if (viewModel.isInitialLoad) {
            viewModel.isInitialLoad = false
        }
    }
}
