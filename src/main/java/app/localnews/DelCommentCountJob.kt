/*
 * Reacts to a deleted comment by lowering, by one, the comment count of each CommonNewsItem row
 * for that news; other row types are left untouched. Each matching row is re-notified with the
 * same "add_comment" payload used when replies raise the count.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel.CommonNewsItem

class DelCommentCountJob(
    private val fragment: NewsPreferenceFragment,
    private val event: DelCommentEvent
) {
    fun invokeSuspend() {
        fragment.adapter?.run {
            currentList?.mapIndexed { index, newsModel ->
                when (newsModel) {
                    is CommonNewsItem -> {
                        if (event.newsId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(-1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
