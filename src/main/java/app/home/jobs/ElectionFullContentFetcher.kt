/*
 * Loads one election news item into the view model, serving the stored copy when there is one and
 * otherwise fetching it from the network. A fetched item is saved, read back and posted.
 * loadingData is posted true before the request and false on both outcomes. newsData receives null
 * on error or when the reply has no news.
 */
package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException

internal class ElectionFullContentFetcher(
    private val viewModel: NoticeViewModel,
    private val newsId: Long
) {

    suspend fun fetch() {
        val newsInDb = viewModel.repository.loadNews(newsId)

        if (newsInDb != null) {
            viewModel.newsData.postValue(newsInDb)
        } else {
            viewModel.loadingData.postValue(true)

            val flow = UserServiceProvider.requestFlow {
                getElectionDetail(hashMapOf("news_id" to newsId.toString()))
            }
            UserServiceProvider.collect(
                flow,
                RetryPolicy(true, object : CancellationPredicate {
                    // The predicate answers true only for CancellationException, so every other
                    // failure is left to onError.
                    override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
                }),
                onError = {
                    viewModel.loadingData.postValue(false)
                    viewModel.newsData.postValue(null)
                },
                onSuccess = {
                    viewModel.loadingData.postValue(false)
                    val news = it?.news
                    if (news == null) {
                        viewModel.newsData.postValue(null)
                    } else {
                        // The item is marked as a Discuss object before saving, so the stored row
                        // carries that type.
                        news.objType = ObjTypeEnum.Discuss.type
                        viewModel.repository.saveNews(news, false, false)
                        // The row read back from storage is posted, not the network object.
                        viewModel.newsData.postValue(viewModel.repository.loadNews(news.newsId))
                    }
                }
            )
        }
    }
}
