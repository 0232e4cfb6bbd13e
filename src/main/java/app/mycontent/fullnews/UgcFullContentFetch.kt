/*
 * Loads a user post into the view model's newsLiveData, cache first. A copy already in the
 * repository is posted and the method returns without a request. Otherwise it shows loading and
 * requests the post detail by id. A returned post is tagged with the post object type, saved, and
 * the stored copy is posted. An error, or a response without news, posts null and clears loading.
 */
package app.mycontent.fullnews

import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException

class UgcFullContentFetch(private val viewModel: MyContentPostViewModel, private val newsId: Long) {

    suspend fun fetch() {
        val news = viewModel.newsRepository.getNewsById(newsId)
        if (news != null) {
            viewModel.newsLiveData.postValue(news)
            return
        }

        viewModel.isLoadingLiveData.postValue(true)

        val flow = UserServiceProvider.requestFlow {
            getUgcDetail(HashMap<String, Any>().apply {
                this["news_id"] = newsId.toString()
            })
        }

        UserServiceProvider.collect(
            flow,
            RetryPolicy(true, object : CancellationPredicate {
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = {
                viewModel.isLoadingLiveData.postValue(false)
                viewModel.newsLiveData.postValue(null)
            },
            onSuccess = {
                viewModel.isLoadingLiveData.postValue(false)
                val newsData = it.news
                if (newsData == null) {
                    viewModel.newsLiveData.postValue(null)
                } else {
                    // The type is set before saving, so the stored row is marked as a post
                    // whatever the server sent.
                    newsData.objType = ObjTypeEnum.Post.type
                    viewModel.newsRepository.saveNews(newsData, false, false)
                    viewModel.newsLiveData.postValue(viewModel.newsRepository.getNewsById(newsData.newsId))
                }
            }
        )
    }

}
