/*
 * Reports a tap on the origin link to the holder's click listener, passing readSourceView as the
 * view; the isChecked argument is ignored.
 */
package app.news.viewholder

import app.news.list.NewsFeedTrackEvent
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News

class ReadSourceOriginLinkAction(
    val holder: NewsLastComplianceViewHolder,
    val news: News
) :
    Lambda<Unit>(1),
    (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        holder.onClickLister(
            holder.binding.readSourceView,
            news,
            NewsFeedTrackEvent.DETAIL_CLICK_ORIGIN_LINK_PART
        )
    }
}
