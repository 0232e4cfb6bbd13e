/*
 * Reports a tap on a CommentViewHolder2 row's content to its onClickListener as CLICK_COMMENT,
 * with the tapped view and the comment.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.news.list.NewsFeedTrackEvent

class CommentContentClickHandler(
    val holder: CommentViewHolder2,
    val comment: Comment,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.onClickListener(
            view,
            comment,
            NewsFeedTrackEvent.CLICK_COMMENT
        )
    }
}
