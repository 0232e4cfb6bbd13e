/*
 * Binds one reply row: the avatar or a letter, the name, a marker when the reply's userId matches
 * UserCenter's user, the time with an optional city, an optional quoted line, and the reply text
 * with a bold @mention. Quoted text from a blocked user is replaced by a struck-out hint unless
 * hideRefer is set, and tapping that hint opens a popup that can report CLICK_SHOW_BLACK_CONTENT.
 * Every tap target reports through onClickLister with a NewsFeedTrackEvent; comment actions here
 * use CLICK_COMMENT_REPLY rather than CLICK_COMMENT.
 */
package app.comment

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentSecondaryBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.network.api.UserCenter
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.CountFormatter
import app.util.HeaderResources
import app.util.setThrottledClickListener
import app.news.list.NewsFeedTrackEvent
import app.popup.ShowBlackContentTipPop
import com.bumptech.glide.Glide

//回复列表
class ReplyViewHolder(
    val binding: CommentSecondaryBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Held in the companion, so it can be read as ReplyViewHolder.REPLY_VIEW_TYPE without an
         * instance.
         */
        const val REPLY_VIEW_TYPE = 0
    }


    fun bind(position: Int, comment: ReplyComment, showRefer: Boolean, hideRefer: Boolean) {
        binding.avatar.setBackgroundResource(HeaderResources.headerBackgroundFor(comment.userId))
        // Reset first, so a recycled row never shows the previous reply's letter while the new
        // avatar loads.
        binding.avatarText.setText("")

        if (comment.hasAvatar()) {
            Glide.with(NewsApplication.appContext())
                .load(comment.avatar)
                .listener(object : RequestListener<Drawable> {

                    // On success the letter is removed. Returning false from either callback lets
                    // Glide place the image, or handle the error, on the target itself.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        if (comment.hasUserName()) {
                            binding.avatarText.setText("")
                        }
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        if (comment.hasUserName()) {
                            binding.avatarText.setText(comment.nameAsAvatar)
                        }
                        return false
                    }
                })
                .into(binding.avatar)
        } else {
            // Cancels any pending load and clears the recycled image; a reply with no user name
            // shows "U" as its letter.
            Glide.with(binding.avatar)
            .clear(binding.avatar)
            if (comment.hasUserName()) {
                binding.avatarText.text = comment.nameAsAvatar
            } else {
                binding.avatarText.text = "U"
            }
        }
        binding.name.text = comment.userName
        // Shown only when the id of the user from UserCenter.getUser() equals the reply's userId;
        // when getUser() returns null, the left side of the comparison is null.
        binding.tvMe.visibility =
            if (UserCenter.getUser()?.id == comment.userId) View.VISIBLE else View.GONE
        // Only the value 1 adds the city, giving "<time>  ·  <city>"; any other value shows the
        // formatted time alone.
        if (comment.showLocation == 1) {
            binding.time.text = binding.root.context.let {
                "${CountFormatter.formatTime(it, comment.createTime)}  ·  ${comment.city}"
            }
        } else {
            binding.time.text = binding.root.context.let {
                CountFormatter.formatTime(it, comment.createTime)
            }
        }

        // showRefer alone isn't enough: an empty referContent also hides the quote line.
        if (showRefer && comment.referContent.isNotEmpty()) {
            // Content quoted from a blocked user is struck out unless it was explicitly revealed
            if (BlockUserHelper.isUserBlocked(comment.referUserId) && !hideRefer) {
                val string: CharSequence = binding.tvReferContent.context.getString(R.string.App_Comment_Hint)
                val s = SpannableString(string)
                s.setSpan(StrikethroughSpan(), 0, s.length, 0)
                binding.tvReferContent.text = s
                binding.tvReferContent.setTextColor(ContextCompat.getColor(binding.tvReferContent.context, R.color.t3))
            } else {
                binding.tvReferContent.text =
                    comment.referContent
                binding.tvReferContent.setTextColor(ContextCompat.getColor(binding.tvReferContent.context, R.color.t1))
            }
            binding.tvReferContent.visibility =   View.VISIBLE
        } else {
            // Cleared and hidden so that a recycled row keeps no quote from an earlier bind.
            binding.tvReferContent.text = ""
            binding.tvReferContent.visibility = View.GONE
        }

        binding.likeView.position = position
        binding.likeView.comment = comment
        if (comment.referUserName.isEmpty()) {
            binding.likeView.setContentData(SpannableString(comment.content))
        } else {
            // For referUserName "abc" the text is "@abc " followed by the content, and the bold
            // span runs from 0 to 4, covering "@abc" but not the space. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the bold.
            val sourceText = "@" + comment.referUserName + " " + comment.content
            val spannable: SpannableString = SpannableString(sourceText)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                comment.referUserName.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.likeView.setContentData(spannable)
        }

        // The blocked check runs again at tap time, so a tap does nothing once the user is no
        // longer blocked or when hideRefer is set. A context that isn't a FragmentActivity also
        // makes the tap do nothing.
        binding.tvReferContent.setThrottledClickListener {
            if (BlockUserHelper.isUserBlocked(comment.referUserId) && !hideRefer) {
                (binding.tvReferContent.context as? FragmentActivity)?.run {
                    // The popup's callback logs an analytics event and then reports
                    // CLICK_SHOW_BLACK_CONTENT with the view it receives.
                    ShowBlackContentTipPop.showPop(this, binding.tvReferContent) {
                        Analytics.logEvent(
                            "BlockComment_See_Click",
                        )
                        onClickLister(
                            it,
                            comment,
                            NewsFeedTrackEvent.CLICK_SHOW_BLACK_CONTENT
                        )
                    }
                }
            }
        }

        // The like view's comment action reports CLICK_COMMENT_REPLY here, unlike the main row's
        // CLICK_COMMENT.
        binding.likeView.onActionComment = {
            onClickLister(
                it,
                comment,
                NewsFeedTrackEvent.CLICK_COMMENT_REPLY
            )
        }
        binding.likeView.onActionMenu = {
            onClickLister(
                it,
                comment,
                NewsFeedTrackEvent.CLICK_COMMENT_MENU
            )
        }

        //long click
        binding.root.setOnLongClickListener {
            onClickLister(
                it,
                comment,
                NewsFeedTrackEvent.CLICK_COMMENT_MENU
            )
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            true
        }

        binding.root.setThrottledClickListener {
            // The like view's backgrounds are reset before the row tap is reported as
            // CLICK_COMMENT_REPLY.
            binding.likeView.resetBackgrounds()
            onClickLister(
                it,
                comment,
                NewsFeedTrackEvent.CLICK_COMMENT_REPLY
            )
        }

        // The avatar and the name both report CLICK_USER for the reply's author.
        binding.avatar.setThrottledClickListener {
            onClickLister(
                it,
                comment,
                NewsFeedTrackEvent.CLICK_USER
            )
        }

        binding.name.setThrottledClickListener {
            onClickLister(
                it,
                comment,
                NewsFeedTrackEvent.CLICK_USER
            )
        }
    }
}

// the name CommentListAdapter clears on recycling: the reply's name letter shown without an avatar
val CommentSecondaryBinding.textAvatar get() = avatarText
