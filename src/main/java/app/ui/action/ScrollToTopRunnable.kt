package app.ui.action

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CommentPopupState
import app.ui.binding.NewsListBinding
import app.ui.binding.SwipeListBinding2
import com.facebook.login.l_2
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import election.ElectionDiscussFragment

/**
 * Mode picks both the target type and the action, and a target of the wrong type throws
 * ClassCastException.
 */
class ScrollToTopRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val activityImageViewerBinding = this.target as ActivityImageViewerBinding
                val linearLayout = activityImageViewerBinding.mainContainer
                val linearLayout2 = activityImageViewerBinding.overflowContainer
                // When either container is missing the pass does nothing.
                if (linearLayout != null && linearLayout2 != null) {
                    val width: Int =
                        activityImageViewerBinding.root.width - activityImageViewerBinding.root.paddingLeft - activityImageViewerBinding.root.paddingRight
                    // Bring every overflowed child back before measuring again
                    while (linearLayout2.childCount > 1) {
                        val childAt = linearLayout2.getChildAt(linearLayout2.childCount - 2)
                        linearLayout2.removeViewAt(linearLayout2.childCount - 2)
                        linearLayout.addView(childAt, 0)
                    }
                    activityImageViewerBinding.moreButton?.setVisibility(8)
                    var measuredWidth: Int =
                        ActivityImageViewerBinding.measureWidth(activityImageViewerBinding.leadingView)
                    // The main container's last child is left out of the sum and is never moved.
                    val childCount: Int = linearLayout.childCount - 1
                    for (i2 in 0 until childCount) {
                        measuredWidth += ActivityImageViewerBinding.measureWidth(linearLayout.getChildAt(i2))
                    }
                    // When everything fits nothing overflows, and a visible fade view is faded out
                    // unless that fade is already running.
                    if (measuredWidth <= width) {
                        val fadeview = activityImageViewerBinding.fadeView
                        if (fadeview != null && fadeview.visibility == 0 && !activityImageViewerBinding.fadeOutAnimator.isStarted) {
                            activityImageViewerBinding.fadeInAnimator.cancel()
                            activityImageViewerBinding.fadeOutAnimator.start()
                            return
                        }
                        return
                    }
                    // Once overflow is needed the more button's width counts too, so more children
                    // may have to move.
                    var measuredWidth2: Int = measuredWidth
                    activityImageViewerBinding.moreButton?.let {
                        it.setVisibility(0)
                        measuredWidth2 += ActivityImageViewerBinding.measureWidth(it)
                    }
                    // Move leading children into the overflow container until the rest fits
                    val arrayList = ArrayList<View?>()
                    var measuredWidth3 = measuredWidth2
                    // Children leave from the front until the rest fits, e.g. width 300 and total
                    // 420 with children of 80 and 60 moves both, leaving 280.
                    for (i3 in 0 until childCount) {
                        val childAt2 = linearLayout.getChildAt(i3)
                        measuredWidth3 -= ActivityImageViewerBinding.measureWidth(childAt2)
                        arrayList.add(childAt2)
                        if (measuredWidth3 <= width) {
                            break
                        }
                    }
                    if (arrayList.isNotEmpty()) {
                        linearLayout.removeViews(0, arrayList.size)
                        for (i4 in 0 until arrayList.size) {
                            // Each moved child goes in before the overflow container's last child,
                            // which keeps that child at the end.
                            linearLayout2.addView(
                                arrayList.get(i4),
                                linearLayout2.childCount - 1
                            )
                        }
                    }
                }
            }
            1 -> (this.target as l_2).x()
            2 -> {
                (((this.target as CommentListFragment).binding as CommentPopupState?)?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    0,
                    0
                )
            }
            3 -> {
                ((this.target as ElectionDiscussFragment).binding as NewsListBinding?)?.newsList?.scrollToPosition(
                    0
                )
            }
            else -> {
                val hotNewsActivity = this.target as HotNewsActivity
                // Any exception during the scroll is printed and swallowed.
                try {
                    if (hotNewsActivity.viewModel.hasContent) {
                        (hotNewsActivity.binding as SwipeListBinding2).recyclerView.scrollToPosition(
                            0
                        )
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}
