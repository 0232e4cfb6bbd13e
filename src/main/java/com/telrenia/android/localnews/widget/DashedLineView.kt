/*
 * Custom view that draws one horizontal dashed line along its top edge, from the left edge to the
 * current width, with a paint set up once at construction.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.jp.R
import app.util.dp

class DashedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()
    private val path = Path()

    init {

        paint.color =
            ContextCompat.getColor(context, R.color.c4)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1.dp.toFloat()
        // The dash pattern alternates 3dp drawn and 3dp blank, and phase 0 starts it with a drawn
        // segment at x = 0.
        paint.pathEffect = DashPathEffect(floatArrayOf(3.dp.toFloat(), 3.dp.toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        canvas.drawPath(path, paint)
    }


}
