/*
 * Runs on each global layout while the fragment is not yet ready for reporting. Each time, it
 * reports the list's visible items and sets scrollbar visibility from whether the list can scroll
 * down. Once the list can scroll, the scrollbar is shown and the ready flag is set, which makes
 * later layouts skip all work. Otherwise the scrollbar stays INVISIBLE but keeps its space, and
 * the check repeats on the next layout.
 */
package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.ui.binding.NewsContentBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

// the detail fragment whose list content this listener watches
typealias NewsDetailListFragment = NewsDetailBaseFragment<*>

class ScrollbarLayoutListener(
    private val activity: NewsDetailListFragment,
    private val viewBinding: NewsContentBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!activity.isReadyForReport) {
            viewBinding.listContent.canScrollVertically(1)
            viewBinding.listContent.canScrollVertically(1)
            activity.reportVisibleItems(viewBinding.listContent, 0)
            // A direction of 1 asks whether content extends below the viewport. For example, a
            // short article that fits on screen returns false, so the flag stays unset and a later
            // layout tries again.
            if (viewBinding.listContent.canScrollVertically(1)) {
                activity.isReadyForReport = true
                viewBinding.scrollbar.visibility = View.VISIBLE
            } else {
                viewBinding.scrollbar.visibility = View.INVISIBLE
            }
        }
    }
}
