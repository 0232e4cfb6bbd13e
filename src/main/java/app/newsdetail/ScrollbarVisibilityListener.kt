/*
 * Layout observer that reports the visible list items and shows the scrollbar once the list can
 * scroll down.
 */
package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding

class ScrollbarVisibilityListener(
    private val fragment: NewsContentWebFragment,
    private val binding: FragmentNewsDetailBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        with(fragment) {
            with(this@ScrollbarVisibilityListener.binding) {
                // Once the list has proved scrollable, later layouts do nothing; until then each
                // layout reports again and keeps the scrollbar invisible.
                if (isReadyForReport) {
                    return
                }
                "listContent.canScrollVertically: ${listContent.canScrollVertically(1)} : ${listContent.canScrollVertically(1)}"
                reportVisibleItems(listContent, 0)
                if (listContent.canScrollVertically(1)) {
                    isReadyForReport = true
                    scrollbar.visibility = View.VISIBLE
                } else {
                    scrollbar.visibility = View.INVISIBLE
                }
            }
        }
    }
}
