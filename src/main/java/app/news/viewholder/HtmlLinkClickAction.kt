/*
 * On click, posts a plain HTML link click event for the news. It reads owner.linkUrl at click
 * time, so it sends whatever link the holder has at that moment.
 */
package app.news.viewholder

import android.view.View
import app.bus.post
import app.runtime.Lambda
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.model.News

class HtmlLinkClickAction(
    val owner: FirstParagraphViewHolder,
    val news: News
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        HtmlLinkClickEvent(owner.linkUrl, news.newsId, HtmlLinkEnum.HtmlLink).post()
    }
}
