/*
 * Waits one second, then requests weather-type pop recommendations through the shared
 * UserServiceProvider and passes each resulting news item to the task to load its cover. The
 * collect call takes a request flow, a retry policy, a failure handler and a success handler, in
 * that order. Retry is enabled with a cancellation-based predicate, and one callback is shared by
 * both handlers.
 */
package app.push.hotcomment

import app.callbacks.CancellationRetryPredicate
import app.callbacks.NewsFailureHandler
import app.callbacks.PopRecommendRequest
import app.callbacks.PopupRecommendNewsFetch
import app.callbacks.ResultCallback
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PopRecommendType
import kotlinx.coroutines.delay

internal class PushRetainWeatherNewsJob(private val task: PushNotifyTask) {
    suspend fun run() {
        delay(1000)
        val cacheStore = task.cacheStore
        val callback = object : ResultCallback<News> {
            override fun onResult(news: News) {
                task.loadNewsCover(news)
            }

            // An empty result is ignored, so nothing reaches the task.
            override fun onEmpty() {
            }
        }
        val type = PopRecommendType.WEATHER.type
        val requester = UserServiceProvider
        // request flow, retry policy, error handler, success handler
        requester.collect(
            requester.requestFlow(request = PopRecommendRequest(type)),
            RetryPolicy(true, CancellationRetryPredicate()),
            NewsFailureHandler(callback),
            PopupRecommendNewsFetch(cacheStore, callback),
        )
    }
}
