/*
 * Empty-state button action: logs an analytics click, posts an event to switch the bottom
 * navigation to index 2, finishes the hosting activity, then posts a MoreNewsEvent.
 */
package favor

import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import app.util.Analytics

class OpenOthersNewsAction(private val fragment: FavorVideoFragment) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("Me_Collection_Empty_OthersNews_Click")
        val switchNavBottomEvent = SwitchNavBottomEvent(2)
        AppViewModelHolder.eventViewModel?.postEvent(
            false,
            SwitchNavBottomEvent::class.java.name,
            switchNavBottomEvent
        )
        fragment.requireActivity().finish()
        val newsEvent = MoreNewsEvent()
        AppViewModelHolder.eventViewModel?.postEvent(
            false,
            MoreNewsEvent::class.java.name,
            newsEvent
        )
    }

}
