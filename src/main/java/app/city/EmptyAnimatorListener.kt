/*
 * Implements all four Animator.AnimatorListener callbacks as empty bodies, giving a listener that
 * reacts to no animation event.
 */
package app.city

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
