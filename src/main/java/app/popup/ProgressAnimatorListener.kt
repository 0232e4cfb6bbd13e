/*
 * Copies each frame of a float animator onto the progress bar, truncating, so 42.9 shows as 42.
 */
package app.popup

import android.animation.ValueAnimator
import app.ui.binding.ImageCardBinding

class ProgressAnimatorListener(private val binding: ImageCardBinding): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {

        // The animator must produce Float values; any other type throws ClassCastException.
        binding.progressBar.progress=(animation.animatedValue as Float).toInt()
    }
}
