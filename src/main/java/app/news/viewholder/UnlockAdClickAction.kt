/*
 * When invoked, reports the unlock-ad detail event to the holder's click listener, passing
 * readSourceView as the view along with the news.
 */
package app.news.viewholder

import app.news.list.NewsFeedTrackEvent
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News

class UnlockAdClickAction(
    val holder: NewsLastComplianceViewHolder,
    val news: News
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        holder.onClickLister(
            holder.binding.readSourceView,
            news,
            NewsFeedTrackEvent.CLICK_UNLOCK_AD_NEWS_DETAIL
        )
    }
}
