/*
 * Handles a location modify open event in the activity's lifecycle scope, resetting the Me badge
 * count to 0 only when the event's isFromLocal flag is false.
 */
package app.resources

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

internal class LocationModifyHandler(private val activity: MainActivity) : Function1<LocationModifyOpenEvent, Unit> {
    override fun invoke(event: LocationModifyOpenEvent) {
        activity.lifecycleScope.launch {
            if (!event.isFromLocal) {
                activity.updateMeBadge(0)
            }
        }
    }
}
