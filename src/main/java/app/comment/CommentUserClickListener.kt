/*
 * A (View) -> Unit handler that passes the clicked view and its bound comment to the holder's
 * onClickLister, tagged NewsFeedTrackEvent.CLICK_USER.
 */
package app.comment

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlin.jvm.internal.Lambda

class CommentUserClickListener(
    val viewHolder: CommentViewHolder2,
    val comment: Comment
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        viewHolder.onClickLister(view, comment, NewsFeedTrackEvent.CLICK_USER)
    }
}
