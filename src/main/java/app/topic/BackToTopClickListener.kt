/*
 * Click handler for the back-to-top control. It logs an analytics event, jumps the list to
 * position 0 and sets the paginator's scrolled distance to 0.
 */
package app.topic

import android.view.View
import app.ui.binding.FragmentTopicNewsBinding
import app.util.Analytics

class BackToTopClickListener(
    private val binding: FragmentTopicNewsBinding,
    private val fragment: TopicFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.logEvent(
            "Back_Top_Click",
            "From",
            "NewsList"
        )
        binding.recyclerView.scrollToPosition(0)
        fragment.paginator?.scrolledDistance = 0
    }
}
