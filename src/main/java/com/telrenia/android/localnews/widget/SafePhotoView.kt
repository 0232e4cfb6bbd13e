package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user zooms with two fingers, from the fitted size up to maximumScale times
 * it. Taps still reach the click listener.
 */
class SafePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var maximumScale = 3f
    private var scale = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val next = (scale * detector.scaleFactor).coerceIn(1f, maximumScale)
            if (next == 1f) {
                // Back at the fitted size: let the view fit the image again.
                scale = 1f
                scaleType = ScaleType.FIT_CENTER
                return true
            }
            if (scaleType != ScaleType.MATRIX) {
                // Zoom starts from the fitted image's matrix.
                zoomMatrix.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            val factor = next / scale
            scale = next
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoomMatrix
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (scaleDetector.isInProgress || event.pointerCount > 1) return true
        return super.onTouchEvent(event)
    }
}
