package app.mycontent.fullnews

import kotlinx.coroutines.CoroutineScope

/** After a user is blocked, the list is loaded again from the first page. */
internal class BlockUserRefreshCoroutine(
    private val fragment: UserReactionAndPostFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadData(true, false)
    }
}
