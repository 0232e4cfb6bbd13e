/*
 * Reports shown push results to the server as one map, retrying only when the failure is a
 * CancellationException. The failure handler is an empty lambda, so other errors end the job
 * without any action.
 */
package app.push.hotcomment

import app.network.api.UserServiceProvider
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.storage.PrefStore
import com.telrenia.android.localnews.model.PushResult
import java.util.concurrent.CancellationException

internal class ReportPushResultJob(
    private val results: List<PushResult>,
    private val saveResults: Boolean,
) {
    suspend fun run() {
        val postData = HashMap<String, Any>()
        // For three results, show_count is 3 and show_news_list carries those same three entries.
        postData.put("show_count", results.size)
        postData.put("show_news_list", results)
        val requester = UserServiceProvider
        // request flow, retry policy, error handler, success handler
        requester.collect(
            requester.requestFlow { reportPushResult(postData) },
            RetryPolicy(
                retryOnFailure = true,
                object :
                    CancellationPredicate {
                    override fun shouldRetry(cause: Throwable): Boolean {
                        return cause is CancellationException
                    }
                }),
            { },
        ) {
            // Only after a successful report, and only when saveResults is true, is
            // key_push_result_list replaced with an empty list.
            if (saveResults) {
                PrefStore.put("key_push_result_list", emptyList<PushResult>())
            }
        }
    }
}
