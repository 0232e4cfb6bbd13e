/*
 * Forwards a like/share view action to the holder's click callback, passing the like-share view as
 * the source and marking it as a detail like change.
 */
package app.news.viewholder

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import app.news.list.NewsFeedTrackEvent

class LikeChangeListener(val holder: NewsLastComplianceParagraphViewHolder) : LikeShareView.OnNewsActionListener {
    override fun onAction(news: News) {
        holder.onClickListener.invoke(
            holder.binding.likeShareView,
            news,
            NewsFeedTrackEvent.DETAIL_VIEW_CHANGE_LIKE
        )
    }

}
