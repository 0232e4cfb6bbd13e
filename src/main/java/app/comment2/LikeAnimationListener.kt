/*
 * When the like animation ends, re-enables the like view and hides the animation view. The start,
 * cancel and repeat callbacks do nothing.
 */
package app.comment2

import android.animation.Animator
import android.view.View
import com.telrenia.android.localnews.widget.NewsHotCommentView

internal class LikeAnimationListener(
    val hotCommentView: NewsHotCommentView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        hotCommentView.binding?.likeView?.isEnabled = true
        hotCommentView.lottieView?.visibility = View.GONE
    }

    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
