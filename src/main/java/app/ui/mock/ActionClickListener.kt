/*
 * Click listener whose mode picks the action. Mode 0 casts the target to LocationMockDialog and
 * dismisses it. Any other mode casts it to PushBaseActivity and plays a 300 ms fade-and-slide-up
 * on its content layout. A mode that does not match the target fails with a ClassCastException at
 * click time.
 */
package app.ui.mock

import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.push.AnimationEndListener
import app.push.PushBaseActivity

internal class ActionClickListener(
    private val target: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (target as LocationMockDialog).dismiss()
            }

            else -> {
                val targetActivity = target as PushBaseActivity
                // Skips the animation once the activity is finishing or destroyed.
                if (!targetActivity.isFinishing && !targetActivity.isDestroyed) {
                    val contentLayout = targetActivity.constraintLayout
                    val animationEnd = AnimationEndListener(targetActivity)
                    if (contentLayout != null) {
                        contentLayout.visibility = View.INVISIBLE
                        // Moves up by one full height of the layout itself on Y, with no X
                        // movement.
                        val translateAnimation = TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1f,
                        )
                        // The set's 300 ms duration applies to both the fade and the slide, and
                        // fillAfter keeps the faded, raised end state; AnimationEndListener gets
                        // the completion callback.
                        val animationSet = AnimationSet(true).apply {
                            fillAfter = true
                            duration = 300
                            addAnimation(AlphaAnimation(1.0f, 0.0f))
                            addAnimation(translateAnimation)
                            setAnimationListener(animationEnd)
                        }
                        contentLayout.animation = animationSet
                        contentLayout.startAnimation(animationSet)
                    }
                }
            }
        }
    }
}
