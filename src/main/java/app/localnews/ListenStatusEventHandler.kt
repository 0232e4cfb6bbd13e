/*
 * Refreshes the listening page's play icon on every play-status event and ignores the event's
 * content.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent

class ListenStatusEventHandler(private val listenPage: ListenNewsPlayDialog) : (ListenNewsPlayStatusEvent) -> Unit {
    override fun invoke(event: ListenNewsPlayStatusEvent) {
        listenPage.updatePlayIcon()
    }
}
