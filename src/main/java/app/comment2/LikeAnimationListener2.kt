/*
 * Listens to the like Lottie animation of a LikeView. Only the end event acts: it re-enables the
 * like button that the click handler disabled and hides the animation view.
 */
package app.comment2

import android.animation.Animator
import android.view.View

class LikeAnimationListener2(private val commentView: LikeView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        val binding = commentView.binding ?: return
        // 动画结束后重新开启点击。
        binding.actionLike.isEnabled = true
        commentView.likeAnimation?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
