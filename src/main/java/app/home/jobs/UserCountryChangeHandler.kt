package app.home.jobs

import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent

// Listener that ignores the event
object UserCountryChangeHandler : (UserCountryChangeEvent) -> Unit {
    /**
     * Empty body: a country change triggers nothing through this handler.
     */
    override fun invoke(it: UserCountryChangeEvent) {
    }
}
