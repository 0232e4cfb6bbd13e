/*
 * Applies a comment-count update event to the open news detail screen, and ignores events whose
 * news id differs from the screen's.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class CommentCountEventHandler(private val activity: NewsDetailActivity) : Function1<CommentListActivityUpdateCommentCountEvent, Unit> {
    override fun invoke(event: CommentListActivityUpdateCommentCountEvent) {
        if (this.activity.newsId != event.newsId) return
        val commentCount = event.commentCount
        // When the news is not loaded yet, storing the count is skipped, but the like/share bar
        // below is still updated.
        this.activity.news?.showCommentCount = commentCount
        this.activity.getBinding().likeShareView.setCommentCount(commentCount)
    }
}
