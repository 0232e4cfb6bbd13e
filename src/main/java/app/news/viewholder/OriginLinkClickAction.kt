/*
 * Click handler that reports an origin-link tap through the host's click callback, passing the URL
 * string and DETAIL_CLICK_ORIGIN_LINK.
 */
package app.news.viewholder

import app.news.list.NewsFeedTrackEvent

class OriginLinkClickAction(private val host: NewsDetailViewHolder, private val url: String) :
    (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        host.onClickListener(
            it,
            url.toString(),
            NewsFeedTrackEvent.DETAIL_CLICK_ORIGIN_LINK
        )
    }
}
