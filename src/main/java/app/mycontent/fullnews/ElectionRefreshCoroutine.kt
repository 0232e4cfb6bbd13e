/*
 * Coroutine body that only shows the fragment's login dialog, and the scope argument is unused.
 */
package app.mycontent.fullnews

import kotlinx.coroutines.CoroutineScope

class ElectionRefreshCoroutine(
    private val fragment: UserReactionAndPostFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoginDialog()
    }
}
