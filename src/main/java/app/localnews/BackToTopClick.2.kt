package app.localnews

import android.view.View
import app.ui.binding.NewsListBinding
import app.util.Analytics

class BackToTopClick(
    private val binding: NewsListBinding,
    private val fragment: LocalNewsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logSubEvent("Back_Top_Click", "From", "NewsList")
        binding.feedList.scrollToPosition(0)
        // Clears the tracked scroll distance to match the jump to the top.
        fragment.exposureTracker?.scrolledDistance = 0
    }
}
