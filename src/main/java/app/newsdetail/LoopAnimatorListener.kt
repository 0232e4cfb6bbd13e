/*
 * Restarts the given animator whenever the animation it listens to ends, so attaching it to that
 * same animator makes it loop.
 */
package app.newsdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class LoopAnimatorListener(private val animator: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        this.animator.start()
    }
}
