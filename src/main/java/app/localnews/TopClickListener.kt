/*
 * Handles the back-to-top button.
 */
package app.localnews

import android.view.View
import app.ui.binding.TwoCardRefreshBinding
import app.util.Analytics

class TopClickListener(private val binding: TwoCardRefreshBinding, private val fragment: NewsPreferenceFragment) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        Analytics.logEvent("Back_Top_Click", "From", "NewsList")
        binding.recyclerView.scrollToPosition(0)
        // The loader's stored scroll offset is zeroed to match the jump to the first item.
        fragment.newsLoader?.scrollOffset = 0
    }
}
