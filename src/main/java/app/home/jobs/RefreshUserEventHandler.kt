package app.home.jobs

import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent

// Listener that ignores the event
object RefreshUserEventHandler : (RefreshUserEvent) -> Unit {
    override fun invoke(it: RefreshUserEvent) {
    }
}
