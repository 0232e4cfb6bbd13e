/*
 * Reacts to an added reply by walking the fragment's adapter list. For every card whose news id
 * equals the reply's newId, it raises that card's comment count by one and notifies the adapter at
 * that index with the "add_comment" payload. The class is itself a suspending function taking a
 * CoroutineScope, so callers run it by invoking it with a scope, which the body never uses.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

/**有评论回复时刷新评论数*/
class AddReplyCountUpdater(
    private val fragment: LocalNewsFragment,
    private val replyEvent: AddReplyEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null adapter or a null current list makes the whole call a no-op.
        fragment.newsAdapter?.let { adapter ->
            adapter.currentList?.forEachIndexed { index, item ->
                when (item) {
                    is NewsModel.CommonNewsItem -> {
                        // Every matching item is updated, so several cards with one id each gain
                        // one.
                        if (replyEvent.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.newsAdapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    is NewsModel.HotCommentNewsItem -> {
                        if (replyEvent.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.newsAdapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    is NewsModel.ElectionDiscussItem -> {
                        if (replyEvent.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.newsAdapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        // Item types outside these four cases are left untouched.
                        if (replyEvent.replyInfo.newId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            fragment.newsAdapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
