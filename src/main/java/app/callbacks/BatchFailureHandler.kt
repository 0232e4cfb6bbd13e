/*
 * Failure handler that reports an empty result to its callback for any throwable.
 */
package app.callbacks

import com.telrenia.android.localnews.model.News

class BatchFailureHandler(private val it: ResultCallback<News>) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        value.toString()
        it.onEmpty()
    }
}
