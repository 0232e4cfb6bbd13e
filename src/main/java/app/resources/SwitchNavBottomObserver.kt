/*
 * Maps the event's tab index to a bottom-navigation item: 0 is news, 1 local, 2 video and 3 me.
 */
package app.resources

import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity

class SwitchNavBottomObserver(private val activity: MainActivity) : Function1<SwitchNavBottomEvent, Unit> {
    override fun invoke(event: SwitchNavBottomEvent) {
        // Any other index returns before the assignment, so the current selection stays unchanged.
        activity.binding.bottomNav.selectedItemId = when (event.tab) {
            0 -> R.id.navigation_news
            1 -> R.id.navigation_local
            2 -> R.id.navigation_video
            3 -> R.id.navigation_me
            else -> return
        }
    }
}
