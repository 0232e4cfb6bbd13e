/*
 * Shows a ranked list of trending keywords, each with its news title. Rows are inflated from a
 * DailyTrendsDetailBinding and bound by position. Binding sets the keyword, the title and its
 * color, a 1-based rank with a color picked by position, and a click listener built from the
 * holder, the news and the trend info.
 */
package app.localnews

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.DailyTrendsDetailBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo

class TimeTrendingAdapter(
    val list: List<TimeTrendingNewsInfo>,
    val onClickLister: (view: View, news: Any?, action: NewsFeedTrackEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DailyTrendsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrendViewHolder(binding, onClickLister)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only TrendViewHolder and there is one
        // view type.
        val trendHolder = holder as TrendViewHolder
        val info = list[position]
        val binding = trendHolder.binding
        val news = info.news
        binding.tvKeyword.text = info.keywordString
        // tvHot1 is hidden on every bind, so a recycled row never shows it.
        binding.tvHot1.visibility = View.GONE
        // Hidden news are shown with a dimmed title.
        if (news == null) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(binding.tvTitle.context, R.color.c5))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(binding.tvTitle.context, R.color.t1))
        }
        // When news is null, the title falls back to the App_ViewHideNews string.
        binding.tvTitle.text = news?.title ?: binding.tvTitle.context.getString(R.string.App_ViewHideNews)
        // Ranks are 1-based: position 0 shows "1." and position 9 shows "10.".
        binding.tvRank.text = "${position + 1}."
        // A new listener is created on each bind, so it captures the news and info of the row
        // currently bound rather than a recycled one.
        binding.itemLayout.setOnClickListener(TrendItemClickListener(trendHolder, news, info))
        // Positions 0, 1 and 2 each get their own rank color, and every later row shares one
        // color.
        when (position) {
            0 -> binding.tvRank.setTextColor(Color.parseColor("#F0483F"))
            1 -> binding.tvRank.setTextColor(Color.parseColor("#F47D49"))
            2 -> binding.tvRank.setTextColor(Color.parseColor("#FFC224"))
            else -> binding.tvRank.setTextColor(Color.parseColor("#00A7E6"))
        }
    }

    override fun getItemCount(): Int = list.size

}

// the trend's news and keywords, and its row click, under the names the adapter reads
private val TimeTrendingNewsInfo.news get() = getNews()
private val TimeTrendingNewsInfo.keywordString get() = getKeywordString()
private typealias TrendItemClickListener = TimeTrendsClickListener
