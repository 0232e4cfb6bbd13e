/*
 * Handles a row click in the read list. It marks the news read, rebinds the same holder so the
 * title takes the read colour, then forwards the click with DETAIL_CLICK_NEWS.
 */
package app.news.viewholder

import android.view.View
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Lambda
import app.news.list.NewsFeedTrackEvent

class NewsClickAction(
    val news: News,
    val holder: NewsReadViewHolder,
    val autoLoadImg: Boolean,
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        // This must come before bindNews, which picks the t3 colour from isRead == 1.
        news.isRead = 1
        holder.bindNews(news, autoLoadImg)
        holder.onClickLister.invoke(view, news, NewsFeedTrackEvent.DETAIL_CLICK_NEWS)
    }
}
