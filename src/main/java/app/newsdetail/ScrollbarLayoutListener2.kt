/*
 * While the fragment is not yet ready to report, each global layout reports the list's visible
 * items and sets the scrollbar's visibility. Once the list can scroll down, the scrollbar is shown
 * and isReadyForReport turns true, so later layouts do nothing. A list that fits on screen keeps
 * the scrollbar invisible.
 */
package app.newsdetail

import android.view.View
import android.view.ViewTreeObserver
import app.ui.binding.NewsContentBinding

class ScrollbarLayoutListener2(
  private val fragment: NewsDetailFragment,
  private val viewBinding: NewsContentBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    if (!fragment.isReadyForReport) {
      viewBinding.listContent.canScrollVertically(1)
      viewBinding.listContent.canScrollVertically(1)
      val recyclerView = viewBinding.listContent
      fragment.reportVisibleItems(recyclerView, 0)
      
      val canScrollDownFinal = viewBinding.listContent.canScrollVertically(1)
      if (canScrollDownFinal) {
        fragment.isReadyForReport = true
        viewBinding.scrollbar.visibility = View.VISIBLE
      } else {
        viewBinding.scrollbar.visibility = View.INVISIBLE
      }
    }
  }
}
