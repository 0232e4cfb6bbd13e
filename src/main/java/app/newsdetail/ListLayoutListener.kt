package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.ui.binding.FragmentNewsWebContentBinding

/**
 * The web-content detail's list layout listener (like ScrollbarLayoutListener for the native
 * detail): reports the visible rows until the list overflows, then shows the scrollbar.
 */
class ListLayoutListener(
    private val fragment: NewsContentWebFragment,
    private val binding: FragmentNewsWebContentBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!fragment.isReadyForReport) {
            fragment.reportVisibleItems(binding.listContent, 0)
            if (binding.listContent.canScrollVertically(1)) {
                fragment.isReadyForReport = true
                binding.scrollbar.visibility = View.VISIBLE
            } else {
                binding.scrollbar.visibility = View.INVISIBLE
            }
        }
    }
}
