/*
 * Handles a day/night event by running DayNightRestoreCoroutine in the activity's lifecycle scope,
 * so the work is cancelled if the activity is destroyed.
 */
package app.resources

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.DayNightRestoreCoroutine
import kotlinx.coroutines.launch

class DayNightObserver(private val activity: MainActivity) : Function1<DayNightEvent, Unit> {
    override fun invoke(event: DayNightEvent) {
        activity.lifecycleScope.launch { DayNightRestoreCoroutine(event).invokeSuspend() }
    }
}
