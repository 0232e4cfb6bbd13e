/*
 * Reports a long press on a main comment row as CLICK_COMMENT_MENU. Returning true marks the long
 * press as consumed, so no click follows it.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.news.list.NewsFeedTrackEvent

class CommentMenuLongClickListener(
    val holder: CommentViewHolder,
    val comment: Comment,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        holder.onClickLister(
            view,
            comment,
            NewsFeedTrackEvent.CLICK_COMMENT_MENU
        )
        return true
    }
}
