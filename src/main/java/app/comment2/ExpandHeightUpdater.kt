/*
 * Sets the ExpandableTextView's height to the animator's current value on each frame. The value
 * must be an Int, or the cast throws.
 */
package app.comment2

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.ExpandableTextView

class ExpandHeightUpdater(private val expandableTextView: ExpandableTextView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(expandableTextView) {
            val layoutParams = layoutParams
            layoutParams.height = animation.animatedValue as Int
            // Reassigning the params requests a new layout, which changing the height field alone
            // would not.
            this.layoutParams = layoutParams
        }
    }
}
