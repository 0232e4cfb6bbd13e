package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent as ClickType
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo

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
