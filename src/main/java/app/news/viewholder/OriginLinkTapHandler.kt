/*
 * Click handler that passes the tapped view and URL to the host's click callback with the
 * DETAIL_CLICK_ORIGIN_LINK event.
 */
package app.news.viewholder

import app.news.list.NewsFeedTrackEvent

class OriginLinkTapHandler(private val host: NewsDetailViewHolder, private val url: String) :
    (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        host.onClickListener.invoke(
            it,
            url,
            NewsFeedTrackEvent.DETAIL_CLICK_ORIGIN_LINK
        )
    }
}
