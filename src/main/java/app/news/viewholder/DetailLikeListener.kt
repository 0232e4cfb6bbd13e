/*
 * Forwards a like/share action to the detail holder's click callback, passing the like-share view,
 * the news item and the DETAIL_VIEW_CHANGE_LIKE event.
 */
package app.news.viewholder

import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class DetailLikeListener(private val detail: NewsDetailViewHolder) :
    LikeShareView.OnNewsActionListener {
    override fun onAction(news: News) {
        detail.onClickListener.invoke(
            detail.binding.likeShareView,
            news,
            NewsFeedTrackEvent.DETAIL_VIEW_CHANGE_LIKE
        )
    }
}
