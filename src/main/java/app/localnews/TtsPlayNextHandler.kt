/*
 * On a play-next event, stores the event's news on the dialog, rebinds it and refreshes the play
 * icon.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.TTSPlayNextEvent

class TtsPlayNextHandler(
    private val host: ListenNewsPlayDialog,
) : Function1<TTSPlayNextEvent, Unit> {
    override fun invoke(event: TTSPlayNextEvent) {
        host.news = event.news
        host.bindNews(host.news)
        host.updatePlayIcon()
    }
}
