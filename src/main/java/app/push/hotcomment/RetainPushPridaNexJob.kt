/*
 * Waits one second, then requests news related to relatedNewsId through the shared requester and
 * hands each resulting item to the task's cover loader. Failures go to a batch failure handler and
 * success to a continuation that also receives the cache store. Both handlers share one callback,
 * and retry uses a cancellation-ignoring predicate.
 */
package app.push.hotcomment

import app.callbacks.BatchFailureHandler
import app.callbacks.CancellationIgnorePredicate
import app.callbacks.NewsRequestBlock
import app.callbacks.ResultCallback
import app.callbacks.RetainPridaNexContinuation
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.delay

internal class RetainPushPridaNexJob(
    private val task: PushNotifyTask,
    private val relatedNewsId: Long?,
) {
    suspend fun run() {
        delay(1000)
        val cacheStore = task.cacheStore
        val callback = object : ResultCallback<News> {
            override fun onResult(news: News) {
                task.loadNewsCover(news)
            }

            // Empty results are ignored, so no cover is loaded.
            override fun onEmpty() {
            }
        }
        // relatedNewsId may be null and is passed to NewsRequestBlock unchanged.
        val newsId = relatedNewsId
        val requester = UserServiceProvider
        // request flow, retry policy, error handler, success handler
        requester.collect(
            requester.requestFlow(request = NewsRequestBlock(newsId)),
            RetryPolicy(true, CancellationIgnorePredicate()),
            BatchFailureHandler(callback),
            RetainPridaNexContinuation(cacheStore, callback),
        )
    }
}
