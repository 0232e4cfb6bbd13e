package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The highlight a row flashes with when a list scrolls to it (translucent grey). */
private const val FLASH_COLOR = 0x33888888

/**
 * One flash of the row's background: clear to the highlight and back. Null view: an animator
 * that changes nothing.
 */
fun createBackgroundFlashAnimator(view: View?): Animator {
    val animator = ValueAnimator.ofObject(ArgbEvaluator(), Color.TRANSPARENT, FLASH_COLOR, Color.TRANSPARENT)
    animator.duration = 400
    animator.addUpdateListener { view?.setBackgroundColor(it.animatedValue as Int) }
    return animator
}

/** Puts the row's background back to clear once its flashes end or are cancelled. */
class AnimateItemListener(private val holder: RecyclerView.ViewHolder?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder?.itemView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAnimationCancel(animation: Animator) {
        holder?.itemView?.setBackgroundColor(Color.TRANSPARENT)
    }
}
