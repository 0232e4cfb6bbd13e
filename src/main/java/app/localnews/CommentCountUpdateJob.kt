/*
 * Applies one AddCommentEvent to a LocalFragment's feed. run walks the adapter's current list,
 * raises the comment count by one on every CommonNewsItem or NorPostItem whose news id equals the
 * event's newId, and redraws that row.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class CommentCountUpdateJob(private val fragment:LocalFragment,private val event: AddCommentEvent){
    fun run() {
        // With no adapter or no list nothing happens. The news objects are changed in place, so no
        // new list is submitted.
        fragment.newsAdapter?.currentList?.let { list ->
            list.forEachIndexed { index, newsModel ->
                when (newsModel) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.commentInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(1)
                            // The "add_comment" payload lets the adapter rebind the row partially.
                            // Every matching row is updated, not only the first.
                            fragment.newsAdapter?.notifyItemChanged(index, "add_comment")
                        }
                    }

                    is NewsModel.NorPostItem -> {
                        if (event.commentInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(1)
                            fragment.newsAdapter?.notifyItemChanged(index, "add_comment")
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
