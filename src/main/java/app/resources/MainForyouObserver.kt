/*
 * Answers a for-you event by posting a kind-0 DelayedMainTask to the bottom navigation, which
 * defers the switch to the news tab.
 */
package app.resources

import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.ui.MainActivity

class MainForyouObserver(private val activity: MainActivity) : Function1<MainForyouEvent, Unit> {
    override fun invoke(event: MainForyouEvent) {
        activity.binding.bottomNav.post(DelayedMainTask(activity, 0))
    }
}
