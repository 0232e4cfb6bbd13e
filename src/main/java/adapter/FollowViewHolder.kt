package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent as ClickType
import app.ui.binding.ShapeableImageCardBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia

class FollowViewHolder(
        val context : Context,
        val binding : ShapeableImageCardBinding,
        val onClickListener: (View, NewsMedia, ClickType) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * Glide request manager tied to the application, not to this view's lifecycle.
     */
    val helper = Glide.with(NewsApplication.INSTANCE)

    fun bindFollowState(media: NewsMedia) {
        // Only follow == 1 counts as followed. Any other value shows the Follow label.
        val hasFollowed = media.follow == 1

        // Selected state mirrors the follow state, so state-based styling tracks it.
        binding.titleView.isSelected = hasFollowed
        binding.titleView.text =
                context.getString(if (hasFollowed) R.string.App_Following else R.string.App_Common_Follow)
    }
}

/**
 * The real-time trends list: a row per trend with its keywords and its first unblocked news. A tap on
 * the keywords hands on the keyword list (a search), a tap on the news the news.
 */
class TimeTrendsAdapter(
    private val list: List<TimeTrendingNewsInfo>,
    private val onClick: (View, Any?, ClickType) -> Unit
) : RecyclerView.Adapter<TimeTrendsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val keyword: TextView = view.findViewById(R.id.tv_keyword)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_time_trends, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = list[position]
        val news = info.getNews()
        holder.keyword.text = info.getKeywordString()
        holder.keyword.setOnClickListener { onClick(it, info.keywordList.orEmpty(), ClickType.USER_IMPRESSION_EVENT) }
        holder.title.text = news?.title ?: holder.title.context.getString(R.string.App_ViewHideNews)
        holder.title.setTextColor(ContextCompat.getColor(holder.title.context, if (news == null) R.color.c5 else R.color.t1))
        holder.title.setOnClickListener { view -> news?.let { onClick(view, it, ClickType.USER_IMPRESSION_EVENT) } }
    }
}
