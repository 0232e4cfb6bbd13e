package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import com.google.android.material.imageview.ShapeableImageView

/**
 * A shaped image view that survives a bad bitmap: a draw that throws (e.g. a recycled bitmap)
 * is logged and the frame is drawn without the image.
 */
class SafeShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeableImageView(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            Log.w("SafeShapeImageView", "draw failed", e)
        }
    }
}
