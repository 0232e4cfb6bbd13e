/*
 * PostInfoTask sets NewsInfoTask's response type to UgcDetailInfoRsp, with the post object type,
 * the ugc detail call and the response's news. DiscussInfoTask does the same for election detail.
 * The splash calls each one as a suspend function that takes a CoroutineScope.
 */
package splashtask

import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

/**
 * Loads a news the splash was opened for: the local copy, else the detail [request], whose news
 * gets [objType] and is saved locally before [callback] gets it.
 */
abstract class NewsInfoTask<R>(
    private val newsId: Long,
    private val activity: SplashActivity,
    private val callback: ((News) -> Unit)?,
    private val objType: Int,
    private val request: NewsApiService.(HashMap<String, Any>) -> Flow<BaseResponse<R>>,
    private val newsOf: (R) -> News?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val local = activity.getRepository().getNewsById(newsId)
        // A local hit calls callback and returns without sending any request, even when callback
        // is null.
        if (local != null) {
            callback?.invoke(local)
            return
        }
        // The request body has one key, with the id as a string: for newsId 42 it is {"news_id":
        // "42"}.
        UserServiceProvider.collect(
            UserServiceProvider.requestFlow { request(hashMapOf<String, Any>("news_id" to newsId.toString())) },
            RetryPolicy(true, object : CancellationPredicate {
                // This returns true only for the java.util.concurrent CancellationException
                // imported above.
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = { it.printStackTrace() },
            onSuccess = { rsp ->
                newsOf(rsp)?.let {
                    // A response with no news ends without calling callback. objType is set before
                    // the save, so the stored copy keeps it and the next invoke for this id finds
                    // the news locally.
                    it.objType = objType
                    activity.getRepository().saveNews(it, false, false)
                    callback?.invoke(it)
                }
            },
        )
    }
}

/** Loads a post (ugc) the splash was opened for, through the ugc detail request. */
class PostInfoTask(newsId: Long, activity: SplashActivity, callback: ((News) -> Unit)?) :
    NewsInfoTask<UgcDetailInfoRsp>(newsId, activity, callback, ObjTypeEnum.Post.type, { getUgcDetail(it) }, { it.news })
