/*
 * Click handler for a main comment row's reply text: it resets the like view's backgrounds first,
 * then reports the comment to the holder's onClickLister as CLICK_COMMENT.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.news.list.NewsFeedTrackEvent

class CommentActionClickHandler(
    val holder: CommentViewHolder,
    val comment: Comment,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.binding.likeView.resetBackgrounds()
        holder.onClickLister(
            view,
            comment,
            NewsFeedTrackEvent.CLICK_COMMENT
        )
    }
}
