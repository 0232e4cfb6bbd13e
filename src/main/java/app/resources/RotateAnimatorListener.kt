/*
 * Sets each animated Float, reduced by % 360, as the activity's recovery icon angle and redraws
 * the icon. For example, 450f becomes 90f. Nothing happens while the icon is null.
 */
package app.resources

import android.animation.ValueAnimator
import com.telrenia.android.localnews.ui.MainActivity

class RotateAnimatorListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as Float).let {
            val icon = activity.recoveryIcon ?: return@let
            icon.angle = it % 360f
            icon.invalidateSelf()
        }
    }
}
