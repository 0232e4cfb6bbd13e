package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

/**
 * The local news page's new-comment update: every news or post row of the commented news counts
 * one comment more and redraws with the "add_comment" payload. The third argument is the unused
 * continuation slot its caller passes as null.
 */
class AddCommentJob(
    val fragment: LocalNewsFragment,
    val event: AddCommentEvent,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.newsAdapter ?: return
        adapter.currentList.forEachIndexed { index, item ->
            val news = when (item) {
                is NewsModel.CommonNewsItem -> item.news
                is NewsModel.NorPostItem -> item.news
                else -> return@forEachIndexed
            }
            if (news.newsId != event.commentInfo.newId) return@forEachIndexed
            news.commentCountAdd(1)
            adapter.notifyItemChanged(index, "add_comment")
        }
    }
}
