package app.home.jobs

import com.telrenia.android.localnews.core.eventbus.LocationEvent

// Listener that ignores the event
object LocationEventHandler : (LocationEvent) -> Unit {
    override fun invoke(it: LocationEvent) {
    }
}
