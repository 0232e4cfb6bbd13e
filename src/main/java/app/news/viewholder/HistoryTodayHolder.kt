/*
 * Binds a news row in the detail-style layout. The inherited default holder's binding is built
 * over the same root view, so the parent's bind fills its part first and this holder then adds the
 * thumbnail switch, the row click, the content text and the history-today panel. release() is
 * called for a recycled row and clears any Glide load still pending on the thumbnail.
 */
package app.news.viewholder

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.newslist.NewsDefaultHolder
import app.ui.binding.ItemNewsDetailStyleBinding
import app.ui.binding.NewsItemBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import app.util.setThrottledClickListener
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide

class HistoryTodayHolder(
    context: Context,
    private val detailBinding: ItemNewsDetailStyleBinding,
    onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit,
    onFailLoadImage: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) :
    NewsDefaultHolder(context, NewsItemBinding.bind(detailBinding.root), onClickLister, onFailLoadImage) {
    override fun bind(news: News, cityId: String?, cityName:String?) {
        // The parent's bind runs first, so everything set below is applied after it.
        super.bind(news, cityId, cityName)
        detailBinding.ivThumb.isEnableLoad = true
        // The whole news object is reported with DETAIL_CLICK_NEWS, not just its id.
        detailBinding.root.setThrottledClickListener {
            news.newsId
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_NEWS)
        }
        detailBinding.tvContent.setOriginalText(SpannableString(news.content))
        // Only history-today items show the panel. Every other type sets it to GONE, so a reused
        // row never keeps the previous item's panel.
        if (news.type == NewsModel.TYPE_HISTORY_TODAY) {
            detailBinding.historyTodayView.visibility = View.VISIBLE
            detailBinding.historyTodayView.setNewsInfo(news)
        } else {
            detailBinding.historyTodayView.visibility = View.GONE
        }
    }

    /** A recycled row stops loading its thumbnail and lets go of the image. */
    fun release() {
        Glide.with(detailBinding.ivThumb).clear(detailBinding.ivThumb)
    }
}
