/*
 * Mode 0 syncs the image viewer's bottom bar, time bar and hidden views with its visible flag; any
 * other mode asks the comment list's navigator to show comments.
 */
package app.ui.action

import android.view.ViewGroup
import androidx.media3.ui.R
import androidx.media3.ui.b_2
import com.telrenia.android.localnews.ui.comment.CommentListFragment

class RefreshRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val activityImageViewerBinding = this.target as ActivityImageViewerBinding
                // 0 shows the bottom bar, and 4 hides it but keeps its space.
                activityImageViewerBinding.bottomBar?.setVisibility(if (activityImageViewerBinding.visible) 0 else 4)
                activityImageViewerBinding.timeBar?.let {
                    val dimensionPixelSize: Int =
                        activityImageViewerBinding.root.resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    val marginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams?
                    if (marginLayoutParams != null) {
                        // The bottom margin is 0 while visible and the
                        // exo_styled_progress_margin_bottom size otherwise; setting the params
                        // again applies the new margin.
                        marginLayoutParams.bottomMargin =
                            if (activityImageViewerBinding.visible) 0 else dimensionPixelSize
                        it.setLayoutParams(marginLayoutParams)
                    }
                    // Only a b_2 time bar gets this step: while visible it calls d(true), with
                    // visibilityMode 1 it calls d(false), and with any mode but 3 it cancels z0 if
                    // started, sets B0 false and A0 to 1, then invalidates n; mode 3 leaves it
                    // unchanged.
                    if (it is b_2) {
                        if (activityImageViewerBinding.visible) {
                            it.d(true)
                        } else if (activityImageViewerBinding.visibilityMode == 1) {
                            it.d(false)
                        } else if (activityImageViewerBinding.visibilityMode != 3) {
                            if (it.z0.isStarted) {
                                it.z0.cancel()
                            }
                            it.B0 = false
                            it.A0 = 1.0f
                            it.invalidate(it.n)
                        }
                    }
                }
                // A view in hiddenViews becomes invisible (4) only when visible is set and
                // isHidden(view) holds; in every other case it is shown.
                for (view in activityImageViewerBinding.hiddenViews) {
                    view.setVisibility(
                        if (activityImageViewerBinding.visible && activityImageViewerBinding.isHidden(
                                view
                            )
                        ) 4 else 0
                    )
                }
            }
            else -> {
                val commentListFragment = this.target as CommentListFragment
                // Nothing happens when commentNavigator is null; otherwise comments for objType
                // and newsId are requested with delay 400.
                commentListFragment.commentNavigator?.showComments(
                    commentListFragment.objType,
                    commentListFragment.newsId,
                    delay = 400L
                )
            }
        }
    }
}
