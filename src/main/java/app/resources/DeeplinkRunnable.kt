/*
 * Runs as a Runnable, waits 500 ms in the activity's lifecycle scope, then sets the news
 * fragment's topNewsFrom to "Deeplink" and posts a PostActionRunnable with argument 2 onto that
 * fragment's view pager.
 */
package app.resources

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.action.PostActionRunnable
import app.ui.binding.TabPagerBinding5
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DeeplinkRunnable(
    private val view: View,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed during the delay.
        activity.lifecycleScope.launch {
            delay(500L)
            // newsFragment is lateinit; nothing to do until it has been set
            val newsFragment = try {
                activity.newsFragment
            } catch (e: UninitializedPropertyAccessException) {
                return@launch
            }
            newsFragment.topNewsFrom = "Deeplink"
            // A missing binding or view pager ends the coroutine without doing anything.
            val binding = newsFragment.binding as TabPagerBinding5? ?: return@launch
            val viewPager = binding.viewPager ?: return@launch
            viewPager.post(PostActionRunnable(newsFragment, 2))
        }
    }
}
