package app.home.jobs

import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent

// Listener that ignores the event
object UserCountryChangeHandler : (UserCountryChangeEvent) -> Unit {
    override fun invoke(it: UserCountryChangeEvent) {
    }
}
