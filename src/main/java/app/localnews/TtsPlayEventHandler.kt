/*
 * Rebinds the listening page when a TTS play event arrives.
 */
package app.localnews

import app.tts.TtsPushReceiver
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent

class TtsPlayEventHandler(private val listenPage: ListenNewsPlayDialog) : (TTSPlayEvent) -> Unit {
    override fun invoke(event: TTSPlayEvent) {
        val activity = listenPage.activity ?: return
        // Updating a finishing or destroyed activity is skipped, as is a page with no activity.
        if (activity.isFinishing || activity.isDestroyed) return
        val newsItem = TtsPushReceiver.currentNews
        // With no current TTS news, the page keeps its existing binding, but the play icon is
        // still refreshed.
        if (newsItem != null) {
            listenPage.news = newsItem
            listenPage.bindNews(newsItem)
        }
        listenPage.updatePlayIcon()
    }
}
