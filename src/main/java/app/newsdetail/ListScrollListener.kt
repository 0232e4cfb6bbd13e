/*
 * Scroll observer that reports the fragment's visible list items, marked as coming from a scroll,
 * whenever the view tree scrolls.
 */
package app.newsdetail

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding

class ListScrollListener(
    private val binding: FragmentNewsDetailBinding,
    private val fragment: NewsContentWebFragment
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        with(binding) {
            with(fragment) {
                val bound = Rect()
                // getGlobalVisibleRect is false when the list is entirely clipped, so no report is
                // made then.
                if (listContent.getGlobalVisibleRect(bound)) {
                    reportVisibleItems(listContent, fromScroll = true)
                }
            }
        }
    }
}
