package app.mycontent.fullnews

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import java.util.concurrent.CancellationException

/**
 * Loads the full content of a user post for [MyContentCommentViewModel].
 */
class UgcFullContentCoroutine(
    private val viewModel: MyContentCommentViewModel,
    private val newsId: Long
) {
    suspend fun run() {
        /**
         * Loads data from the local database first:
         * 1) If the local data exists, use it directly and do not request the server.
         * 2) If the local data does not exist, request the server and cache the result.
         */
        val newsLocal = viewModel.newsRepository.getNewsById(newsId)
        if (newsLocal != null) {
            viewModel.resultLiveData.postValue(Pair(0, newsLocal))
            return
        }
        viewModel.loadingLiveData.postValue(true)
        with(UserServiceProvider) {
            collect(requestFlow {
                getUgcDetail(hashMapOf("news_id" to newsId.toString()))
            }, retryPolicy = RetryPolicy(true, object :
                CancellationPredicate {
                override fun shouldRetry(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }), onError = {
                viewModel.loadingLiveData.postValue(false)
                viewModel.resultLiveData.postValue(null)
            }) {
                viewModel.loadingLiveData.postValue(false)
                val news = it.news
                if (news == null) {
                    viewModel.resultLiveData.postValue(null)
                    return@collect
                }
                news.objType = ObjTypeEnum.Post.type
                viewModel.newsRepository.saveNews(news, false, false)
                val newsByDB = viewModel.newsRepository.getNewsById(news.newsId)
                viewModel.resultLiveData.postValue(Pair(0, newsByDB))
            }
        }
    }
}
