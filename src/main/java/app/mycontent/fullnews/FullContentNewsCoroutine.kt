/*
 * Loads one news item for the fragment, first from the local repository and otherwise from the
 * network, and reports it through the callback with type 0. On a cache miss it shows the
 * fragment's login dialog and picks the short-video or news-info request by newsType. Any returned
 * news is saved and reread by id before the dialog is dismissed and the callback runs on the
 * fragment's lifecycle scope. Each branch hands failures to its own error coroutine.
 */
package app.mycontent.fullnews

import androidx.lifecycle.lifecycleScope
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class FullContentNewsCoroutine(
    private val fragment: UserReactionAndPostFragment,
    private val newsId: Long,
    private val callback: (type: Int?, News?) -> Unit,
    private val newsType: Int
) {
    suspend fun run() {
        val news = fragment.newsRepository.getNewsById(newsId)
        if (news != null) {
            // A cache hit returns at once, with no dialog and no network request.
            callback(0, news)
        } else {
            // The dialog is launched on the fragment's scope, so run does not wait for it before
            // starting the request.
            fragment.lifecycleScope.launch {
                fragment.showLoginDialog()
            }
            if (newsType == ObjTypeEnum.Video.type) {
                val apiHelper = UserServiceProvider
                apiHelper.collect(
                    apiHelper.requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    },
                    // Cancellations are flagged so they are not reported as errors
                    RetryPolicy(true, object : CancellationPredicate {
                        // Only a CancellationException makes this predicate return true; every
                        // other error returns false.
                        override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
                    }),
                    { error: Throwable ->
                        fragment.lifecycleScope.launch {
                            ReactionNewsErrorCoroutine(fragment, error, callback).run()
                        }
                    }
                ) { rsp: VideoInfoRsp? ->
                    var newsDetail = rsp?.news
                    if (newsDetail != null) {
                        newsDetail.apply {
                            // Only the video branch resets the news id before saving.
                            resetNewsId()
                            detailNewsSetContent()
                            fragment.newsRepository.saveNews(this, false, false)
                        }
                        // The callback gets whatever the repository now holds for newsId, not the
                        // response object itself.
                        newsDetail = fragment.newsRepository.getNewsById(newsId)
                    }
                    // This also runs when the response or its news is null, so the dialog is still
                    // dismissed and the callback receives (0, null).
                    fragment.lifecycleScope.launch {
                        fragment.dismissLoginDialog()
                        callback(0, newsDetail)
                    }
                }
            } else {
                val apiHelper = UserServiceProvider
                apiHelper.collect(
                    apiHelper.requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    },
                    // Cancellations are flagged so they are not reported as errors
                    RetryPolicy(true, object : CancellationPredicate {
                        override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
                    }),
                    { error: Throwable ->
                        fragment.lifecycleScope.launch {
                            // News-info failures go to ReactionPostErrorCoroutine, while video
                            // failures go to ReactionNewsErrorCoroutine.
                            ReactionPostErrorCoroutine(fragment, error, callback).run()
                        }
                    }
                ) { rsp: NewsInfoRsp? ->
                    var newsDetail = rsp?.news
                    if (newsDetail != null) {
                        newsDetail.apply {
                            detailNewsSetContent()
                            fragment.newsRepository.saveNews(this, false, false)
                        }
                        newsDetail = fragment.newsRepository.getNewsById(newsId)
                    }
                    fragment.lifecycleScope.launch {
                        fragment.dismissLoginDialog()
                        callback(0, newsDetail)
                    }
                }

            }

        }
    }
}
