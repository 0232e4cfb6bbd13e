package app.splash

import android.animation.ValueAnimator
import android.view.View

/** Grows the splash weather icon horizontally with the animator's value (0 to 1). */
class ScaleUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
    }
}
