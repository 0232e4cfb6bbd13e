/*
 * Reports a tap on the more-hint row to its holder's onClickLister as CLICK_COMMENT_MORE_HINT,
 * passing along the comment the row was bound with.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.news.list.NewsFeedTrackEvent

class CommentMoreHintClickHandler(
    val holder: CommentMoreHintViewHolder,
    val comment: Comment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickLister(
            view,
            comment,
            NewsFeedTrackEvent.CLICK_COMMENT_MORE_HINT,
        )
    }
}
