/*
 * On a subscribe event, recreates the activity from a coroutine in its lifecycle scope, so the
 * whole screen is rebuilt.
 */
package app.resources

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

internal class SubscribeEventHandler(private val activity: MainActivity) : Function1<SubscribeEvent, Unit> {
    override fun invoke(event: SubscribeEvent) {
        activity.lifecycleScope.launch {
            activity.recreate()
        }
    }
}
