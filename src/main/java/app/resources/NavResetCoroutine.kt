/*
 * Waits 300 ms, then selects the news tab in the bottom navigation. If the launching scope is
 * cancelled during the wait, the selection is skipped.
 */
package app.resources

import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NavResetCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        activity.binding.bottomNav.selectedItemId = R.id.navigation_news
    }
}
