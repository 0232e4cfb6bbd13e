/*
 * Hides lottiePlay once its animation ends; start, repeat and cancel do nothing, so a cancelled
 * animation leaves the view visible.
 */
package app.city

import android.animation.Animator
import android.view.View

class LottieAnimationListener(
    val holder: VideoFeedAdapter.WebViewHolder
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {

        holder.binding.apply {
            lottiePlay.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
