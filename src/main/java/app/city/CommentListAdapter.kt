/*
 * Shows a comment thread in a RecyclerView: top-level comments, replies, "more" hints and a
 * no-more footer, all kept in one CommentModel list. addList merges a page into that list on the
 * main dispatcher and skips entries whose comment id is already there, while replaceList swaps in
 * a whole new list; both then redraw every row. Each model subtype maps to a layout ID that also
 * serves as the view type, which decides the holder to inflate and the bind call to make. When a
 * row is recycled, its avatar image load is cancelled and its initials text is blanked.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentFooterViewHolder
import app.comment.CommentMoreHintViewHolder
import app.comment.CommentViewHolder
import app.comment.CommentViewHolder2
import app.comment.ReplyViewHolder
import com.bumptech.glide.Glide
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CommentItemBinding
import app.ui.binding.CommentMoreHintBinding
import app.ui.binding.CommentNoMoreHintBinding
import app.ui.binding.CommentSecondaryBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.comment.avatar
import app.comment.textAvatar
import app.comment.bind
import app.ui.binding.NewsCommentBinding

/**
 * commentSource is passed unchanged to bind for main and reply rows, and onClickLister is handed
 * to every holder created here.
 */
class CommentListAdapter(
    private val commentSource: Int,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder; editing it directly skips the
     * redraw that addList and replaceList issue.
     */
    val items = arrayListOf<CommentModel>()

    suspend fun addList(list: List<CommentModel>) {
        withContext(Dispatchers.Main) {
            // Keeps a single trailing no-more hint and skips comments that are already listed
            list.forEach {
                // Example: items [Main 1, NoMore] plus list [Main 1, Main 2, NoMore]. The first
                // pass drops the old NoMore and skips Main 1 as a duplicate, Main 2 is appended,
                // and the new NoMore goes last, giving [Main 1, Main 2, NoMore].
                if (list.isNotEmpty() && items.isNotEmpty() &&
                    list.last() is CommentModel.CommentNoMoreHint && items.last() is CommentModel.CommentNoMoreHint) {
                    items.removeLast()
                }
                // A duplicate must match both subtype and comment.id; a no-more hint never
                // matches, so it is always appended.
                val isFound = items.any { item ->
                    when (item) {
                        is CommentModel.CommentMain -> it is CommentModel.CommentMain &&
                                item.comment.id == it.comment.id
                        is CommentModel.CommentSecondary -> it is CommentModel.CommentSecondary &&
                                item.comment.id == it.comment.id
                        is CommentModel.CommentMoreHint -> it is CommentModel.CommentMoreHint &&
                                item.comment.id == it.comment.id
                        else -> false
                    }
                }
                if (!isFound) {
                    items.add(it)
                }
            }
        }
        // Runs once, after the whole batch has been merged, rather than once per added item.
        notifyDataSetChanged()
    }

    /**
     * Takes the list as given, with no id check and no trimming of no-more hints.
     */
    fun replaceList(list: List<CommentModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when has no else, so these four subtypes are all of CommentModel; layout IDs are
        // distinct, so they can double as view types.
        return when (item) {
            is CommentModel.CommentMain -> R.layout.item_comment_main
            is CommentModel.CommentSecondary -> R.layout.item_comment_secondary
            is CommentModel.CommentMoreHint -> R.layout.item_comment_more_hint
            is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Branches on the same type onCreateViewHolder received, so each cast meets the holder
        // class built for it and the inner is check holds.
        when (getItemViewType(position)) {
            R.layout.item_comment_main -> {
                (holder as CommentViewHolder).let {
                    if (item is CommentModel.CommentMain) it.bind(commentSource, item.comment)
                }
            }
            R.layout.item_comment_secondary -> {
                (holder as ReplyViewHolder).let {
                    if (item is CommentModel.CommentSecondary) it.bind(commentSource, item.comment, false, false)
                }
            }
            R.layout.item_comment_more_hint -> {
                 (holder as CommentMoreHintViewHolder).let {
                    if (item is CommentModel.CommentMoreHint) it.bind(item.comment)
                }
            }
            R.layout.item_comment_no_more_hint -> {
                (holder as CommentFooterViewHolder).let {
                    if (item is CommentModel.CommentNoMoreHint) it.bind(item.hint)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to a reply holder.
        return when (viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            R.layout.item_comment_main -> CommentViewHolder(
                CommentItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_comment_main, parent, false)),
                onClickLister
            )
            R.layout.item_comment_secondary -> ReplyViewHolder(CommentSecondaryBinding.inflate(
                LayoutInflater.from(parent.context), parent), onClickLister)
            R.layout.item_comment_more_hint -> CommentMoreHintViewHolder(
                CommentMoreHintBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_comment_more_hint, parent, false)),
                onClickLister
            )
            R.layout.item_comment_no_more_hint -> CommentFooterViewHolder(
                CommentNoMoreHintBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister)
            else -> ReplyViewHolder(CommentSecondaryBinding.inflate(
                LayoutInflater.from(parent.context), parent), onClickLister)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is CommentViewHolder -> {
                try {
                    // Cancelling the Glide request stops a slow avatar load from landing on the
                    // reused row; the application context ties the request to the app rather than
                    // to a screen.
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.avatar)
                    holder.binding.textAvatar.text = ""
                } catch (e: Exception) {
                    // Errors are only printed, so recycling carries on for the row.
                    e.printStackTrace()
                }
            }
            is ReplyViewHolder -> {
                try {
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.avatar)
                    holder.binding.textAvatar.text = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is CommentViewHolder2 -> {
                try {
                    Glide.with(NewsApplication.appContext()).clear(holder.binding.avatar)
                    holder.binding.textAvatar.text = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int = items.size

}

// the initials views that recycled rows clear
val NewsCommentBinding.textAvatar get() = textAvatarInitial
/**
 * Maps the shared textAvatar name onto this binding's avatarText view, so code using textAvatar
 * works for secondary rows too.
 */
val CommentSecondaryBinding.textAvatar get() = avatarText
