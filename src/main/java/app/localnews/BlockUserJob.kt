package app.localnews

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

/**
 * The local news page's block-user update: resubmits its list without the posts of the blocked
 * user. The third argument is the unused continuation slot its caller passes as null.
 */
class BlockUserJob(
    val fragment: LocalNewsFragment,
    val event: BlockUserEvent,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.newsAdapter ?: return
        adapter.submitList(adapter.currentList.filterNot { item ->
            // Rows whose content cannot be read are kept, since no author can be matched.
            when (item) {
                is NewsModel.ElectionDiscussItem -> item.news.realElectionContent?.userId == event.userId
                is NewsModel.NorPostItem -> item.news.userContentFromJson?.userId == event.userId
                else -> false
            }
        })
    }
}
