/*
 * Animator listener that dismisses the LikeShareView's popup window when the animation ends,
 * printing any exception that dismiss throws. The start, repeat and cancel callbacks are empty.
 */
package app.comment2

import android.animation.Animator
import android.widget.PopupWindow

import com.telrenia.android.localnews.widget.LikeShareView

class PopupDismissListener(private val likeShareView: LikeShareView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        try {
            likeShareView.popupWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
