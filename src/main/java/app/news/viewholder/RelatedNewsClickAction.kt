/*
 * Handles a click on a related-news row. It logs the "Related_News_Click" analytics event, then
 * passes the news to the holder's callback with CLICK_RELATE_NEWS.
 */
package app.news.viewholder

import android.view.View
import com.telrenia.android.localnews.model.News
import app.util.Analytics
import kotlin.jvm.internal.Lambda
import app.news.list.NewsFeedTrackEvent

class RelatedNewsClickAction(
    val holder: NewsViewHolder,
    val news: News
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.trackEvent("Related_News_Click")
        holder.onClickLister.invoke(view, news, NewsFeedTrackEvent.CLICK_RELATE_NEWS)
    }
}
