/*
 * View holder for a compact news row in the detail list. The base compact holder is built on a
 * second binding over the same root view, so super.bind fills the shared views first. This class
 * then adjusts the detail-only parts: the click callback, the full content text and the
 * history-today view.
 */
package app.news.viewholder

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import app.ui.binding.ItemNewsDetailStyleCompactBinding
import app.ui.binding.ItemNewsStyleCompactBinding
import app.news.list.NewsFeedTrackEvent
import app.newslist.NewsCompactHolder
import app.util.setThrottledClickListener

class CompactNewsViewHolder(
    context: Context,
    private val detailBinding: ItemNewsDetailStyleCompactBinding,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit
) : NewsCompactHolder(
    context,
    ItemNewsStyleCompactBinding.bind(detailBinding.root),
    onClickLister,
    onFailLoadImage
) {
    override fun bind(
        news: News,
        cityId: String?,
        cityName: String?
    ) {
        super.bind(news, cityId, cityName)

        detailBinding.hotCommentView.alwaysShow = true

        // Set after super.bind, so the click is reported as a detail-page news click.
        detailBinding.root.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_NEWS)
        }
        detailBinding.tvContent.visibility = View.GONE
        detailBinding.newsContent.setOriginalText(SpannableString(news.content))
        // Post-discuss news hides the full content view; other news shows the text set just above.
        detailBinding.newsContent.visibility =
            if (news.isNewsPostDiscuss()) View.GONE else View.VISIBLE
        // Both branches set visibility, so the view never keeps the state left by an earlier bind.
        if (news.type == NewsModel.TYPE_HISTORY_TODAY) {
            detailBinding.historyTodayView.apply {
                visibility = View.VISIBLE
                setNewsInfo(news)
            }
        } else {
            detailBinding.historyTodayView.apply {
                visibility = View.GONE
            }
        }
    }
}
