/*
 * Runs one city-news load for the given page inside a coroutine. When more server data is
 * expected, it builds a single NewsLiveData for this page and shares it between the error handler
 * and the page handler, then collects the request flow through UserServiceProvider. Otherwise it
 * posts stored news for the city directly. Errors other than cancellation are logged and not
 * rethrown.
 */
package app.home.jobs

import home.NewsViewModel as FollowNewsViewModel
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.network.api2.RetryPolicy
import app.splash.CancellationFilter
import app.util.BlockUserHelper
import app.util.Logger
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class FollowCityNewsTask(
    private val page: Int,
    private val viewModel: FollowNewsViewModel,
    private val cityCode: String,
    private val cityName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Page 0 clears the cursor so the request starts at the top, and sets isLoadingMore so
            // the network path runs even after an earlier last page.
            if (page == 0) {
                viewModel.deepLinkKeyword = ""
                viewModel.isLoadingMore = true
            }
            val data = NewsLiveData(arrayListOf<NewsModel>(), page)
            // On later pages, false means the previous token was empty and there is nothing more
            // to fetch.
            if (viewModel.isLoadingMore) {
                val onError = FollowCityNewsOnError(viewModel, cityName, cityCode, page, data)
                val onNext = FollowCityNewsPageHandler(viewModel, page, cityName, cityCode, data)
                val request = FollowCityNewsRequest(cityName, cityCode, viewModel)
                val requests = ApiCallHelper.flowWithDefaults(UserServiceProvider, request = request)
                UserServiceProvider.collect(requests, RetryPolicy(true, CancellationFilter()), onError, onNext)
            } else {
                // Passes false here, while the page handler passes page == 0; the filtering and
                // wrapping match that handler.
                var latestNews = viewModel.repository.fetchCityNews(cityCode, false)
                latestNews = latestNews.filterNot {
                    BlockUserHelper.isNewsBlocked(it)
                }
                data.news = latestNews.map { news ->
                    if (news.objType == ObjTypeEnum.Post.type) {
                        val item = news.realPostContent
                        NewsModel.NorPostItem(news)
                    } else {
                        NewsModel.CommonNewsItem(news)
                    }
                }
                viewModel.hotWordLiveData.postValue(data)
            }

        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally; any other error is only
            // logged.
            if (e is CancellationException) throw e
            e.toString()
            Logger.logThrowable("getFollowCityNews", e)
        }
    }

}
