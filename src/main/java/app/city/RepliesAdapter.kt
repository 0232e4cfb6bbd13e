/*
 * Shows a comment thread in a RecyclerView, where comments holds CommentModel rows of three kinds
 * and each kind's layout id doubles as its view type. getItemViewType picks the type, and
 * onCreateViewHolder inflates the matching holder with the shared click callback. onBindViewHolder
 * then fills that holder from the same list position. The list changes through submitComments or
 * setListData, which replace everything and refresh the whole list, or through addData and
 * removeAt, which announce one row each. currentUserId and referUserIds feed only the binding of
 * reply rows.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentAvatarLoadListener
import app.comment.CommentContentClickHandler
import app.comment.CommentFooterViewHolder
import app.comment.CommentNameClickHandler
import app.comment.CommentUserClickListener
import app.comment.CommentViewHolder2
import app.comment.ReplyViewHolder
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import app.network.api.UserCenter
import app.ui.binding.CommentNoMoreHintBinding
import app.ui.binding.CommentSecondaryBinding
import app.ui.binding.NewsCommentBinding
import app.util.CountFormatter
import app.util.HeaderResources
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.comment.ReplyActionHandler

class RepliesAdapter(
    var currentUserId: Int,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The replies screen's adapter (RepliesListActivity): its rows' clicks go to the screen's ReplyActionHandler. */
    constructor(objType: Int, sourceType: () -> String) : this(0, { view, item, type ->
        ReplyActionHandler(view.context as RepliesListActivity)(view, item, type)
    })

    val comments = ArrayList<CommentModel>()
    /**
     * Returns the backing list itself, so edits made through it are not announced to the
     * RecyclerView; use the adapter methods for that.
     */
    val data: MutableList<CommentModel> get() = comments
    val isEmpty: Boolean get() = comments.isEmpty()

    fun setListData(list: List<CommentModel>) = submitComments(list)

    fun getItem(position: Int): CommentModel = comments[position]

    /**
     * index must lie in 0..comments.size, or ArrayList throws IndexOutOfBoundsException; for
     * example, with 3 comments, index 3 appends at the end.
     */
    fun addData(item: CommentModel, index: Int) {
        comments.add(index, item)
        notifyItemInserted(index)
    }

    /**
     * index must lie in 0 until comments.size, and only that one removal is announced.
     */
    fun removeAt(index: Int) {
        comments.removeAt(index)
        notifyItemRemoved(index)
    }
    /**
     * Each reply row is bound with a flag telling whether its referUserId appears here, and
     * submitComments empties this list.
     */
    val referUserIds = ArrayList<Long>()

    /**
     * Resets referUserIds before swapping in the new rows; notifyDataSetChanged then makes every
     * visible row rebind.
     */
    fun submitComments(list: List<CommentModel>) {
        referUserIds.clear()
        comments.clear()
        comments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val comment = comments[position]
        // Any CommentModel that is neither a main comment nor a no-more hint falls through to the
        // secondary layout.
        return when (comment) {
            is CommentModel.CommentMain -> {
                R.layout.item_comment_main
            }

            is CommentModel.CommentNoMoreHint -> {
                R.layout.item_comment_no_more_hint
            }

            else -> R.layout.item_comment_secondary
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The item_comment_main view type inflates item_reply_list_comment_main, and
            // NewsCommentBinding reaches its views through the aliases at the end of this file.
            R.layout.item_comment_main -> {
                val b =
                    NewsCommentBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_reply_list_comment_main, parent, false)
                    )
                CommentViewHolder2(b, onClickLister)
            }

            R.layout.item_comment_no_more_hint -> {
                val b = CommentNoMoreHintBinding.inflate(LayoutInflater.from(parent.context), parent)
                CommentFooterViewHolder(b, onClickLister)
            }

            else -> {
                val b =
                    CommentSecondaryBinding.inflate(LayoutInflater.from(parent.context), parent)
                ReplyViewHolder(b, onClickLister)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments[position]
        // The branch follows the same item's view type, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            R.layout.item_comment_main -> {
                val bindHolder = holder as CommentViewHolder2
                // Only the CommentMain subtype is drawn here, and the check also enables the smart
                // cast.
                if (comment is CommentModel.CommentMain) {
                    val mainComment = comment.comment
                    val binding = bindHolder.binding
                    // The background is picked from userId alone, so a user gets the same one
                    // whether an image, initials or the fallback letter shows on top.
                    binding.avatar.setBackgroundResource(
                        HeaderResources.getAvatarBackground(mainComment.userId)
                    )
                    // Holders are recycled, so stale initials and any previous image are cleared
                    // before the avatar image, the name initials or the "U" fallback is chosen.
                    binding.tvAvatar.text = ""
                    Glide.with(NewsApplication.appContext()).clear(binding.avatar)
                    if (mainComment.hasAvatar()) {
                        Glide.with(NewsApplication.appContext()).load(mainComment.avatar)
                            .listener(CommentAvatarLoadListener(mainComment, bindHolder))
                            .into(binding.avatar)
                    } else if (mainComment.hasUserName()) {
                        binding.tvAvatar.text = mainComment.nameAsAvatar
                    } else {
                        binding.tvAvatar.text = "U"
                    }
                    binding.name.text = mainComment.userName
                    // mark the comment written by the signed-in user
                    val user = UserCenter.getUser()
                    binding.tvMe.visibility =
                        if (user != null && mainComment.userId == user.id) View.VISIBLE else View.GONE
                    val context = binding.root.context
                    binding.tvTime.text = CountFormatter.formatTime(context, mainComment.createTime)
                    binding.tvContent.text = mainComment.content
                    // The whole row, the avatar and the name each get their own throttled handler.
                    // All three are rebuilt on every bind with the current holder and comment.
                    binding.root.setThrottledClickListener(
                        CommentContentClickHandler(bindHolder, mainComment)
                    )
                    binding.avatar.setThrottledClickListener(
                        CommentUserClickListener(bindHolder, mainComment)
                    )
                    binding.name.setThrottledClickListener(
                        CommentNameClickHandler(bindHolder, mainComment)
                    )
                    // Only the last row shows its bottom space; with 5 comments, position 4 shows
                    // it and positions 0 to 3 hide it.
                    if (position == comments.size - 1) {
                        bindHolder.binding.spaceBottom.visibility = View.VISIBLE
                    } else {
                        bindHolder.binding.spaceBottom.visibility = View.GONE
                    }
                }
            }

            R.layout.item_comment_secondary -> {
                val bindHolder = holder as ReplyViewHolder
                if (comment is CommentModel.CommentSecondary) {
                    // bind receives currentUserId, the reply, a fixed true, and whether the
                    // reply's referUserId is in referUserIds.
                    bindHolder.bind(
                        currentUserId,
                        comment.comment, true, referUserIds.contains(comment.comment.referUserId)
                    )
                    // Replies follow the same last-row spacing rule as main comments.
                    if (position == comments.size - 1) {
                        bindHolder.binding.spaceBottom.visibility = View.VISIBLE
                    } else {
                        bindHolder.binding.spaceBottom.visibility = View.GONE
                    }
                }
            }

            R.layout.item_comment_no_more_hint -> {
                // nothing to bind for the hint row
                holder as CommentFooterViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}

// the names the replies adapter binds: the views of item_reply_list_comment_main and the reply row's bottom space
val NewsCommentBinding.avatar get() = imageAvatar
/**
 * These aliases are private to this file, unlike the avatar alias above them.
 */
private val NewsCommentBinding.tvAvatar get() = textAvatarInitial
private val NewsCommentBinding.name get() = textUserName
private val NewsCommentBinding.tvMe get() = textMe
private val NewsCommentBinding.tvTime get() = textTime
private val NewsCommentBinding.tvContent get() = textComment
private val CommentSecondaryBinding.spaceBottom get() = space
