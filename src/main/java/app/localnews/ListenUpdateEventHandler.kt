/*
 * Moves the listening page to the news item carried by an update event.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayUpdateEvent

class ListenUpdateEventHandler(private val listenPage: ListenNewsPlayDialog) : (ListenNewsPlayUpdateEvent) -> Unit {
    override fun invoke(event: ListenNewsPlayUpdateEvent) {
        val news = event.news
        // The news is stored on the page before it is bound and before the icon refresh.
        listenPage.news = news
        listenPage.bindNews(news)
        listenPage.updatePlayIcon()
    }
}
