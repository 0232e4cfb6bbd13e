/*
 * On an open-main-video event, launches in the activity's lifecycle scope and posts a runnable on
 * the fragment container. The runnable selects the video tab for the event's news id, passing
 * false.
 */
package app.resources

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class OpenMainVideoHandler(private val activity: MainActivity) : (OpenMainVideoEvent) -> Unit {
    override fun invoke(event: OpenMainVideoEvent) {
        activity.lifecycleScope.launch {
            activity.requireBinding().fragmentContainer.post(SelectVideoTabWithSourceRunnable(activity, event.newsId, false))
        }
    }
}
