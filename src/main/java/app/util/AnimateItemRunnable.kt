/*
 * Runs three animators from createBackgroundFlashAnimator in sequence on the item view at adapter
 * position pos, with AnimateItemListener attached to the set. If no view holder is bound at pos,
 * null views are passed on, and any exception is printed and swallowed.
 */
package app.util

import android.animation.AnimatorSet
import androidx.recyclerview.widget.RecyclerView

class AnimateItemRunnable(
    private val recyclerView: RecyclerView,
    private val pos: Int
) : Runnable {

    override fun run() {
        try {
            val vh = recyclerView.findViewHolderForAdapterPosition(pos)
            val animatorSet = AnimatorSet()
            animatorSet.addListener(AnimateItemListener(vh))
            // AnimatorSet runs the after() animator first, then the play() one, then the before()
            // one.
            animatorSet.play(
                createBackgroundFlashAnimator(vh?.itemView)
            ).before(createBackgroundFlashAnimator(vh?.itemView)).after(
                createBackgroundFlashAnimator(
                    vh?.itemView
                )
            )
            animatorSet.start()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
