/*
 * Raises by one the comment count of each feed row whose newsId equals the new reply's newId. Four
 * row types are checked the same way. The count is changed in place on the row's news object, then
 * that position is notified with the "add_comment" payload.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.NewsModel.CommonNewsItem
import com.telrenia.android.localnews.model.NewsModel.ElectionDiscussItem
import com.telrenia.android.localnews.model.NewsModel.HotCommentNewsItem
import com.telrenia.android.localnews.model.NewsModel.NorPostItem

/* Bumps the comment count of the news item the new reply belongs to. */
class ReplyCountIncrementJob(
    private val fragment: NewsPreferenceFragment,
    private val event: AddReplyEvent
) {
    fun invokeSuspend() {
        fragment.adapter?.run {
            // The whole list is scanned without stopping at the first hit, so the same news shown
            // in several rows gets each of them updated.
            currentList?.mapIndexed { index, newsModel ->
                when (newsModel) {
                    is CommonNewsItem -> {
                        if (event.replyInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(1)
                            // A notify with a payload lets the adapter rebind just this position
                            // instead of replacing the list, since the list itself is unchanged.
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }

                    is HotCommentNewsItem -> {
                        if (event.replyInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }

                    is ElectionDiscussItem -> {
                        if (event.replyInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }

                    is NorPostItem -> {
                        if (event.replyInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(index, "add_comment")
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
