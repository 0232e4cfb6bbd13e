/*
 * Fetches popup recommended news for the given news on the detail page, sending the ids held by
 * the view model's repository. It posts the popup manager's pick to the view model's currentNews.
 * Collection uses a RetryPolicy built from true and a predicate that matches
 * CancellationException, with ErrorLogger as the error handler.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.popup.PopNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType
import java.util.concurrent.CancellationException

class PopupRecommendJob(
    private val viewModel: NewsDetailViewModel,
    private val news: News
) {
    suspend fun execute() {
        val viewIds = viewModel.repository.getNewsIds()
        viewIds.toString()
        val service = UserServiceProvider
        val newsFlow = service.requestFlow { this.getPopupRecommendNews(
            PopRecommendNewsReq(news.newsId, news.categoryId, PopRecommendType.NEW_DETAIL.type, viewIds, news.objType)
        ) }
        val predicate = object : CancellationPredicate {
            override fun shouldRetry(it: Throwable): Boolean = it is CancellationException
        }
        service.collect(newsFlow, RetryPolicy(true, predicate), ErrorLogger, { flag ->
            val pageResponse = PopNewsManager.getPopRecommend(flag.list.orEmpty().toMutableList(), "Detail")
            // Nothing is posted when the manager returns null. postValue allows this to run off
            // the main thread.
            if (pageResponse != null) {
                viewModel.currentNews.postValue(pageResponse)
            }
        })
    }
}
