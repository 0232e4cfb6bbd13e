package app.home.jobs

import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import city.location.CityLocator

/**
 * LocationChooseEvent receiver — passes the chosen city on to CityLocator.
 */
internal object LocationChooseHandler : Function1<LocationChooseEvent, Unit> {
    override fun invoke(event: LocationChooseEvent) {
        // Forwards the event's city2; the two flags are always false, then true.
        CityLocator.updateLocation(event.city2, false, true)
    }
}
