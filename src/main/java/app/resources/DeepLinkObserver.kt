/*
 * Launches a DeepLinkCoroutine for each deep-link event in the activity's lifecycle scope, so each
 * event's handling is cancelled along with the activity.
 */
package app.resources

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class DeepLinkObserver(private val activity: MainActivity) : Function1<LoadDeepLink, Unit> {
    override fun invoke(link: LoadDeepLink) {
        activity.lifecycleScope.launch(block = DeepLinkCoroutine(activity, link))
    }
}
