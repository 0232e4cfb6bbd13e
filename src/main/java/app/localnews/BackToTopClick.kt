/*
 * Scrolls the news list to its first item on tap, logs the click, zeroes the exposure listener's
 * offset and hides the back-to-top control.
 */
package app.localnews

import android.view.View
import app.ui.binding.FragmentForyouNewsBinding
import app.util.Analytics

class BackToTopClick(
    private val binding: FragmentForyouNewsBinding,
    private val host: RefreshableHost,
) : (View) -> Unit {
    override fun invoke(it: View) {
        Analytics.logSubEvent("Back_Top_Click", "From", "NewsList")
        binding.list.scrollToPosition(0)
        // Skipped when the host has no exposure listener.
        host.exposureListener?.run {
            scrollOffset = 0
        }
        binding.actionTop.visibility = View.INVISIBLE
    }
}
