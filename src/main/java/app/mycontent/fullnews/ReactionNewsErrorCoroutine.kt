/*
 * Ends a failed full-news request: dismisses the fragment's login dialog, then calls onResult with
 * the ApiException code, or null for any other throwable, always paired with a null News.
 */
package app.mycontent.fullnews

import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.model.News

/**
 * Reports a failed full-news request of [UserReactionAndPostFragment] to the callback.
 */
class ReactionNewsErrorCoroutine(
    private val fragment: UserReactionAndPostFragment,
    private val error: Throwable,
    private val onResult: (Int?, News?) -> Unit
) {
    fun run() {
        fragment.dismissLoginDialog()
        val code = when (error) {
            is ApiException -> {
                error.code
            }

            else -> {
                null
            }
        }
        onResult.invoke(code, null)
    }
}
