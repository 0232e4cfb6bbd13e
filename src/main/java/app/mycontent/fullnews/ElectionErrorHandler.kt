/*
 * Reports an error by launching a ReactionNewsErrorCoroutine with the error and result callback on
 * the fragment's lifecycle scope, so the work is tied to that lifecycle.
 */
package app.mycontent.fullnews

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

class ElectionErrorHandler(
    private val fragment: UserReactionAndPostFragment,
    private val onResult: (Int?, News?) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.lifecycleScope.launch { ReactionNewsErrorCoroutine(fragment, error, onResult).run() }
    }
}
