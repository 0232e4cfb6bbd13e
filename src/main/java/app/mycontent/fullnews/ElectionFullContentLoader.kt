/*
 * Loads an election news item for the comment screen. A copy already in the repository is posted
 * at once; otherwise it fetches the election detail, marks it as a discussion, saves it and reads
 * it back. Results go to the view model's newsResult, with loading raised only around the network
 * path.
 */
package app.mycontent.fullnews

import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException

internal class ElectionFullContentLoader(
    private val viewModel: MyContentCommentViewModel,
    private val newsId: Long
) {

    suspend fun load() {
        // A cache hit posts Pair(0, item) and makes no request.
        val newsHolder = viewModel.newsRepository.getNewsById(newsId)
        if (newsHolder != null) {
            viewModel.newsResult.postValue(Pair(0, newsHolder))
        } else {
            viewModel.loading.postValue(true)
            with(UserServiceProvider) {
                collect(requestFlow {
                    // The id is sent as a string under the "news_id" key.
                    getElectionDetail(hashMapOf<String, Any>("news_id" to newsId.toString()))
                }, RetryPolicy(true) { it is CancellationException }, {
                    // Any failure clears loading and posts null, so observers cannot tell one
                    // error from another.
                    viewModel.loading.postValue(false)
                    viewModel.newsResult.postValue(null)
                }) {
                    viewModel.loading.postValue(false)
                    val news = it?.news
                    if (news == null) {
                        viewModel.newsResult.postValue(null)
                        return@collect
                    }
                    // The type is forced to Discuss before saving, whatever the server sent.
                    news.objType = ObjTypeEnum.Discuss.type
                    viewModel.newsRepository.saveNews(news, false, false)
                    // This reads back by the id the server returned, not by newsId, and posts the
                    // result even if it is null.
                    val savedNews = viewModel.newsRepository.getNewsById(news.newsId)
                    viewModel.newsResult.postValue(Pair(0, savedNews))
                }
            }
        }
    }
}
