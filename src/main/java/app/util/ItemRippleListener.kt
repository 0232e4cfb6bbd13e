/*
 * Animator listener that restores the ripple_c1 background on a list item's view once an animation
 * ends. The start, cancel and repeat callbacks do nothing.
 */
package app.util

import android.animation.Animator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.jp.R

class ItemRippleListener(private val itemHolder: RecyclerView.ViewHolder?) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val itemHolder = itemHolder ?: return
        val context = itemHolder.itemView?.context ?: return
        // Only a FragmentActivity that is not finishing gets the background; a null holder, a
        // missing view or any other context leaves it unchanged.
        if (context is FragmentActivity && !context.isFinishing) {
            itemHolder.itemView.setBackgroundResource(R.drawable.ripple_c1)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
