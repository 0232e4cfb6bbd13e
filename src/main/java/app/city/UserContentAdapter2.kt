/*
 * Lists UserContent records, each showing the author's avatar and a liked line, a timestamp, a
 * preview of the related news and optional text. setData replaces the items and addData appends a
 * page, each followed by the matching notify call. Rows bind from items by position. Each row gets
 * two throttled click listeners, one on the whole row and one on the news area, each built from
 * the holder, which carries the shared callback.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ItemUserMyContentBinding
import app.util.CountFormatter
import app.util.HeaderResources
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UserContent

class UserContentAdapter2(
    private val onItemClickListener: (View, UserContent, ClickTarget) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Tells the shared callback which of a row's two click areas was tapped.
     */
    enum class ClickTarget {
        CONTENT,
        NEWS,
    }

    /**
     * Public and mutable; any change made directly here needs its own notify call.
     */
    val items = arrayListOf<UserContent>()

    /** Replaces every item. */
    fun setData(list: List<UserContent>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends a page after the current items. */
    fun addData(list: List<UserContent>) {
        // The old size is the first new position: 20 items plus a page of 10 notifies positions 20
        // to 29.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserContentViewHolder
        val content = items[position]
        val binding = viewHolder.binding
        val context = binding.root.context
        binding.avatarView.setAvatar(
            content.userHeadUrl,
            content.userName,
            HeaderResources.headerBackgroundFor(content.userId),
            16f,
        )
        binding.root.setThrottledClickListener(
            UserContentClickListener(
                viewHolder,
                content
            )
        )
        binding.newsClickArea.setThrottledClickListener(
            UserNewsClickListener(
                viewHolder,
                content
            )
        )
        binding.userText.text =
            context.getString(R.string.App_Mycontent_Liked, "${content.userName}\t")
        // createTime is multiplied by 1000 before formatting, turning seconds into milliseconds.
        binding.timeText.text = CountFormatter.formatTime(context, content.createTime * 1000)
        // Without an image, the title box takes the fully rounded background; with one, it
        // switches to a right-rounded background beside the image. Glide shows the same drawable
        // while loading and on failure.
        if (content.newsImgUrl.isNullOrEmpty()) {
            binding.newsImage.visibility = View.GONE
            binding.newsText.setBackgroundResource(R.drawable.bg_radius6_c2)
        } else {
            binding.newsImage.visibility = View.VISIBLE
            binding.newsText.setBackgroundResource(R.drawable.bg_right_radius6_c2)
            Glide.with(binding.newsImage)
                .load(content.newsImgUrl)
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(binding.newsImage)
        }
        binding.newsText.text = content.newsTitle
        if (content.content.isNullOrEmpty()) {
            // The text is cleared as well, so a recycled row never keeps another item's content.
            binding.contentText.visibility = View.GONE
            binding.contentText.text = ""
        } else {
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = content.content
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserContentViewHolder(
            ItemUserMyContentBinding.inflate(LayoutInflater.from(parent.context), parent),
            onItemClickListener
        )
    }

    class UserContentViewHolder(
        val binding: ItemUserMyContentBinding,
        val onClickListener: (View, UserContent, ClickTarget) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

}
