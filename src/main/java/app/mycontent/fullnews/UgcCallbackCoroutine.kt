/*
 * Coroutine body that closes the fragment's login dialog, then passes the post news, which may be
 * null, to the result callback with position 0.
 */
package app.mycontent.fullnews

import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

class UgcCallbackCoroutine(
    private val fragment: UserReactionAndPostFragment,
    private val onResult: (Int, News?) -> Unit,
    private val news: News?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoginDialog()
        onResult(0, news)
    }
}
