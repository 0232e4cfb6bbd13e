/*
 * Loads one news item for the full-content view, using the local repository first and fetching the
 * election detail only when nothing is stored. Results go to fullContentNewsLiveData as a pair
 * tagged 0, or as null, while loadingLiveData is set around the network request only.
 */
package app.mycontent.fullnews

import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException

private suspend fun MyContentCommentViewModel.electionFullContentSuspend(newsId: Long) {
    newsRepository.getNewsById(newsId)?.also {
        fullContentNewsLiveData.postValue(0 to it)
        // This return leaves the whole function from inside the also lambda, so a stored item
        // triggers no loading flag and no request.
        return
    }
    loadingLiveData.postValue(true)
    // Not cached locally: fetch the election detail and store its news before posting it
    with(UserServiceProvider) {
        collect(requestFlow {
            getElectionDetail(hashMapOf("news_id" to newsId.toString()))
        }, RetryPolicy(true, {
            it is CancellationException
        }), {
            loadingLiveData.postValue(false)
            fullContentNewsLiveData.postValue(null)
        }, {
            loadingLiveData.postValue(false)
            fullContentNewsLiveData.postValue(it?.news?.apply {
                objType = ObjTypeEnum.Discuss.type
                newsRepository.saveNews(this, false, false)
            }?.let {
                // The news is read again after saving so the posted value is the stored copy, and
                // that read may give null.
                0 to newsRepository.getNewsById(it.newsId)
            })
        })
    }
}
