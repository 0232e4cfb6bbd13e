package splashtask

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Loads a post (ugc) the splash was opened for: the local copy, else the ugc detail request, whose
 * news is saved locally before [callback] gets it.
 */
class PostInfoTask(
    private val newsId: Long,
    private val activity: SplashActivity,
    private val callback: ((News) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val local = activity.getRepository().getNewsById(newsId)
        if (local != null) {
            callback?.invoke(local)
            return
        }
        UserServiceProvider.collect(
            UserServiceProvider.requestFlow { getUgcDetail(hashMapOf<String, Any>("news_id" to newsId.toString())) },
            RetryPolicy(true, object : CancellationPredicate {
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = { it.printStackTrace() },
            onSuccess = { rsp ->
                rsp.news?.let {
                    it.objType = ObjTypeEnum.Post.type
                    activity.getRepository().saveNews(it, false, false)
                    callback?.invoke(it)
                }
            },
        )
    }
}
