/*
 * Lists a user's own comments, each row showing the commenter's avatar and name, the comment's
 * time and text, and a preview of the news it belongs to. The caller fills the public items list
 * and must notify the adapter itself, since nothing here does. Two click areas per row report the
 * same UserContent, tagged CONTENT for the whole row and NEWS for the news preview.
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

class UserContentAdapter(private val onClickLister: (view: View, data: UserContent, where: ContentType) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = arrayListOf<UserContent>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserContentViewHolder).run {
            val data = items[position]
            val context = binding.root.context

            // The avatar background colour is chosen from the user's id, so one user gets the same
            // colour on every row.
            binding.avatarView.bindAvatar(data.userHeadUrl, data.userName, HeaderResources.headerBackgroundFor(data.userId), 16f
            )
            // Listeners are set again on every bind so each one captures the data of the row now
            // shown, not a recycled row's earlier data.
            binding.root.setThrottledClickListener {
                onClickLister(it, data, ContentType.CONTENT)
            }
            binding.newsClickArea.setThrottledClickListener {
                onClickLister(it, data, ContentType.NEWS)
            }
            binding.userText.text =
                context.getString(R.string.App_Mycontent_Comment, "${data.userName}\t")
            // createTime is scaled by 1000 before formatting, so it is taken as seconds, e.g. 1500
            // becomes 1500000 ms.
            binding.timeText.text = CountFormatter.formatTime(context, data.createTime * 1000)

            // A null or empty image URL hides the image and gives the title a different
            // background, and both are set again in the other branch because holders are recycled.
            if (data.newsImgUrl.isNullOrEmpty()) {
                binding.newsImage.visibility = View.GONE
                binding.newsText.setBackgroundResource(R.drawable.bg_radius6_c2)
            } else {
                binding.newsImage.visibility = View.VISIBLE
                binding.newsText.setBackgroundResource(R.drawable.bg_right_radius6_c2)
                // The loading drawable is shown both while the image loads and when loading fails.
                Glide.with(binding.newsImage).load(data.newsImgUrl)
                    .placeholder(R.drawable.big_news_loading)
                    .error(R.drawable.big_news_loading)
                    .into(binding.newsImage)
            }
            binding.newsText.text = data.newsTitle
            binding.contentText.visibility = View.VISIBLE
            // A null comment shows as empty text, and visibility is forced on with each bind.
            binding.contentText.text = data.content ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserContentViewHolder(
            ItemUserMyContentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickLister
        )
    }

    override fun getItemCount() = items.size

    /**
     * The holder stores the click callback, though the bind above calls the adapter's own
     * callback.
     */
    class UserContentViewHolder(
        val binding: ItemUserMyContentBinding,
        val onClickLister: (view: View, data: UserContent, where: ContentType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    enum class ContentType {
        CONTENT, NEWS
    }
}

// the row avatar (picture, else the name's letter on the colour) as AvatarView sets it
private fun com.telrenia.android.localnews.widget.AvatarView.bindAvatar(headerUrl: String, name: String, backColor: Int, textSize: Float) =
    setAvatar(headerUrl, name, backColor, textSize)
