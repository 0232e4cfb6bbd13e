package app.news.viewholder

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.newslist.NewsDefaultHolder
import app.ui.binding.ItemNewsDetailStyleBinding
import app.ui.binding.NewsItemBinding
import com.telrenia.android.localnews.model.News
import app.util.setThrottledClickListener
import app.news.list.NewsFeedTrackEvent

class HistoryTodayHolder(
    private val context: Context,
    private val binding: ItemNewsDetailStyleBinding,
    onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit,
    onFailLoadImage: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) :
    NewsDefaultHolder(context, NewsItemBinding.bind(binding.root), onClickLister, onFailLoadImage) {
    override fun bind(news: News, showSection: String?, eventType:String?) {
        super.bind(news, showSection, eventType)
        binding.ivThumb.isEnableLoad = true
        binding.root.setThrottledClickListener {
            news.newsId
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_NEWS)
        }
        binding.tvContent.setOriginalText(SpannableString(news.content))
        if (news.type == "historyToday") {
            binding.historyTodayView.visibility = View.VISIBLE
            binding.historyTodayView.setNewsInfo(news)
        } else {
            binding.historyTodayView.visibility = View.GONE
        }
    }
}
