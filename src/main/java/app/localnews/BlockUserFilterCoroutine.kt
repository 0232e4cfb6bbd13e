/*
 * Rebuilds the adapter's current list without the election-discussion items and regular post items
 * whose parsed content carries the blocked user's id, then submits that new list to the adapter.
 * Runs as a suspend function value; it never uses the CoroutineScope it receives.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PostContent
import kotlinx.coroutines.CoroutineScope

class BlockUserFilterCoroutine(
    private val fragment: LocalFragment,
    private val event: BlockUserEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Built fresh: if the adapter exists but its currentList is null, this stays empty and an
        // empty list is still submitted.
        val list = ArrayList<NewsModel>()
        // Keep every item except the posts written by the blocked user
        fragment.adapter?.currentList?.mapIndexed { _, model ->
            when (model) {
                is NewsModel.ElectionDiscussItem -> {
                    val content: ElectionPostContent? = model.news.realElectionContent
                    // Null content means no author can be compared, so such an item is kept; the
                    // Unit branch just leaves a matching item out.
                    if (content != null && event.userId == content.userId) Unit
                    else list.add(model)
                }

                is NewsModel.NorPostItem -> {
                    val content: PostContent? = model.news.userContentFromJson
                    if (content != null && event.userId == content.userId) Unit
                    else list.add(model)
                }

                else -> list.add(model)
            }
        }
        fragment.adapter?.submitList(list)
    }
}
