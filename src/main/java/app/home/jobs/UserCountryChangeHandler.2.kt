package app.home.jobs

import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import kotlin.jvm.functions.Function1

/**
 * UserCountryChangeEvent receiver — ignores the event.
 */
internal object UserCountryChangeHandler : Function1<UserCountryChangeEvent, Unit> {
    /**
     * Empty body: a country change triggers nothing through this handler.
     */
    override fun invoke(it: UserCountryChangeEvent) {
    }
}
