/*
 * Handles a location guide event by removing the city fragment if one is held, clearing the
 * activity's reference to it, and switching to the local tab.
 */
package app.resources

import com.telrenia.android.localnews.core.eventbus.LocationGuideEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity

internal class LocationGuideHandler(private val activity: MainActivity) : Function1<LocationGuideEvent, Unit> {
    override fun invoke(event: LocationGuideEvent) {
        activity.cityFragment?.let { fragment ->
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        activity.cityFragment = null
        activity.switchTab(R.id.navigation_local, true)
    }
}
