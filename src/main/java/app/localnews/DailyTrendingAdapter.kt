/*
 * Shows the daily trending list in a RecyclerView, one ranked row per DailyTrendingNewsInfo. Each
 * row shows the keyword, the formatted hotness, the headline of its news and a rank number. Rows
 * are inflated from DailyTrendsDetailBinding and wrapped in ForyouItemViewHolder together with the
 * click callback given to the constructor. Each bind also attaches a DailyTrendsClickListener
 * built from the holder, the row's news and its info.
 */
package app.localnews

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.DailyTrendsDetailBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo

class DailyTrendingAdapter(
    list: List<DailyTrendingNewsInfo>,
    onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.Adapter<ForyouItemViewHolder>() {
    val items: List<DailyTrendingNewsInfo> = list
    val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit = onClickLister

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForyouItemViewHolder {
        val inflate = DailyTrendsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForyouItemViewHolder(inflate, onClickListener)
    }

    override fun onBindViewHolder(holder: ForyouItemViewHolder, position: Int) {
        val dailyTrendingNewsInfo = items[position]
        val binding = holder.binding
        val news = dailyTrendingNewsInfo.news
        val keywords = dailyTrendingNewsInfo.keywords
        // A null keywords value shows an empty title.
        binding.title.setText(keywords ?: "")
        binding.hot.setText(dailyTrendingNewsInfo.formatHot())
        val newsTitleView = binding.text1
        // A row with no news shows the App_ViewHideNews string instead of a headline and uses
        // color c5 instead of t1. Both branches set the color, so a recycled row never keeps the
        // previous row's color.
        val title = news?.title ?: newsTitleView.context.getString(R.string.App_ViewHideNews)
        newsTitleView.setText(title)
        if (news == null) {
            newsTitleView.setTextColor(androidx.core.content.ContextCompat.getColor(newsTitleView.context, R.color.c5))
        } else {
            newsTitleView.setTextColor(androidx.core.content.ContextCompat.getColor(newsTitleView.context, R.color.t1))
        }
        // The rank is the position plus one, so position 0 shows "1." and position 4 shows "5.".
        binding.num.setText((position + 1).toString() + ".")
        // Each bind sets a new listener, replacing the one left on a recycled row.
        binding.layout.setOnClickListener(DailyTrendsClickListener(holder, news, dailyTrendingNewsInfo))
        // The first three ranks get their own colors.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // Every position from 3 on (rank 4 and below) shares this color. Position 2
                    // takes the branch below and position 1 takes the outer else.
                    binding.num.setTextColor(Color.parseColor("#00A7E6"))
                } else {
                    binding.num.setTextColor(Color.parseColor("#FFC224"))
                }
            } else {
                binding.num.setTextColor(Color.parseColor("#F47D49"))
            }
        } else {
            binding.num.setTextColor(Color.parseColor("#F0483F"))
        }
    }
}

// the row's news: the first of the keyword's list that is not blocked
private val DailyTrendingNewsInfo.news get() = getNews()
