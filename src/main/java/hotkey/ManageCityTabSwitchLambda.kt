/*
 * Callback that, when passed true, posts a ManageCityTabSwitchEvent carrying the city's
 * serviceCityId; it does nothing when passed false.
 */
package hotkey

import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.model.City
import app.bus.AppViewModelHolder

class ManageCityTabSwitchLambda(private val city: City) : (Boolean) -> Unit {
    private val isLambdaInvokeEnable = true
    override fun invoke(isManage: Boolean) {
        if (!isLambdaInvokeEnable) return
        if (isManage) {
            val event = ManageCityTabSwitchEvent(city.serviceCityId)
            // If getEventViewModel returns null, the event is not posted.
            AppViewModelHolder.getEventViewModel()
                ?.post(false, ManageCityTabSwitchEvent::class.java.name, event)
        }
    }
}
