/*
 * Binds one main comment row: an avatar loaded by Glide over a per-user background, or a letter on
 * timeText when there is no avatar, plus the name, the content and the like view. Every tap target
 * reports through the single onClickLister callback, with a NewsFeedTrackEvent naming what was
 * hit. The small handler classes carry the holder and the comment for that.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentItemBinding
import app.news.list.NewsFeedTrackEvent
import app.util.HeaderResources
import app.util.setThrottledClickListener
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentViewHolder(
    val binding: CommentItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    // A main comment row: the avatar (or the name's letter on timeText, as the avatar listener does), name, content, and the clicks the handlers report
    fun bind(position: Int, comment: Comment) {
        val placeholder = HeaderResources.headerBackgroundFor(comment.userId)
        binding.avatarImage.setBackgroundResource(placeholder)
        // Cleared before loading so that a recycled row doesn't keep the previous letter; the
        // listener sets it again if the load fails.
        binding.timeText.text = ""
        if (comment.hasAvatar()) {
            Glide.with(NewsApplication.appContext())
                .load(comment.avatar)
                .listener(CommentAvatarFallbackListener(comment, this, placeholder))
                .into(binding.avatarImage)
        } else {
            // Clearing cancels any pending load for this view and drops the recycled row's old
            // image. With no user name, the letter falls back to "U".
            Glide.with(binding.avatarImage).clear(binding.avatarImage)
            binding.timeText.text = if (comment.hasUserName()) comment.getNameAsAvatar() else "U"
        }
        binding.nameText.text = comment.userName
        binding.contentText.text = comment.content
        binding.likeView.comment = comment
        binding.likeView.refreshViews()   // the like icon and count of this comment
        // The like view's callbacks are replaced on every bind, so a recycled row reports its
        // current comment.
        binding.likeView.onActionComment = { onClickLister(it, comment, NewsFeedTrackEvent.CLICK_COMMENT) }
        binding.likeView.onActionMenu = { onClickLister(it, comment, NewsFeedTrackEvent.CLICK_COMMENT_MENU) }
        binding.root.setOnLongClickListener(CommentMenuLongClickListener(this, comment))
        binding.root.setThrottledClickListener(CommentClickHandler(this, comment))
        // Only the reply text resets the like view's backgrounds before reporting; a tap on the
        // row reports the same CLICK_COMMENT without that reset.
        binding.replyText.setThrottledClickListener(CommentActionClickHandler(this, comment))
        binding.moreIcon.setThrottledClickListener(CommentMenuClickHandler(this, comment))
        binding.avatarImage.setThrottledClickListener(CommentUserClickHandler(this, comment))
        binding.nameText.setThrottledClickListener(CommentUserTapHandler(this, comment))
    }
}

// the names CommentListAdapter clears on recycling
val CommentItemBinding.avatar get() = avatarImage
val CommentItemBinding.textAvatar get() = timeText
