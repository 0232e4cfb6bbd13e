/*
 * On each frame, stores the animator's Float value as the WaveTextView offset at index and
 * invalidates the view so it redraws.
 */
package app.comment2

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.WaveTextView

class WaveAnimatorUpdateListener(private val waveTextView: WaveTextView, private val index: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        waveTextView.valueOffsets[index] = animation.animatedValue as Float
        waveTextView.invalidate()
    }
}
