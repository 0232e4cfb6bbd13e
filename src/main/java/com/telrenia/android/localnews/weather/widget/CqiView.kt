/*
 * Draws an air-quality bar of four gradient segments with a round marker whose place and colour
 * come from setAqi. setAqi stores both, marks the cache dirty and invalidates; the next onDraw
 * paints everything into a fresh bitmap, and later draws reuse that bitmap until setAqi runs
 * again.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.util.dp
import com.telrenia.android.localnews.jp.R.color as ColorRes
import kotlin.math.max
import kotlin.math.min

class CqiView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Read only by onMeasure; false leaves sizing to View.
     */
    var wrapContent = false

    var color = 0
    var progress = 0F
    /**
     * Starts true so the first onDraw creates mCacheBitMap before anything reads it.
     */
    var cacheDirty = true
    lateinit var mCacheBitMap: Bitmap

    private val maxValue = 250
    private val size = 50F

    /** Places the dot at [aqi] on the 0..maxValue bar, in the colour of the bar's quarter it falls in. */
    fun setAqi(aqi: Int) {
        val value = aqi.coerceIn(0, maxValue)
        // aqi 100 gives 0.4; values outside 0..250 pin the marker to an end.
        progress = value.toFloat() / maxValue
        // Integer division value*4/250 picks the colour: 62 gives 0 (aqi_1), 100 gives 1 (aqi_2),
        // 250 gives 4, capped to 3 (aqi_4).
        val quarter = listOf(ColorRes.aqi_1, ColorRes.aqi_2, ColorRes.aqi_3, ColorRes.aqi_4)[minOf(3, value * 4 / maxValue)]
        color = ContextCompat.getColor(context, quarter)
        cacheDirty = true
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Side margin equal to the marker radius plus its stroke width, so a marker at either
            // end stays inside the view.
            val padding = dp(9) + dp(4)
            if (cacheDirty) {
                // A failure here, such as a zero width before layout, is caught below and printed,
                // and the frame is skipped.
                mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCacheBitMap.eraseColor(Color.TRANSPARENT)
                val cacheCanvas = Canvas(mCacheBitMap)
                val barWidth = width - padding * 2
                val itemWidth = barWidth / 4.0
                val left = padding.toDouble()
                val centerY = height / 2.0
                // Four equal segments, each a gradient from one aqi colour to the next, aqi_1
                // through aqi_5.
                for (i in 0 until 4) {
                    val startColor: Int
                    val endColor: Int
                    // Radii come in pairs for top-left, top-right, bottom-right and bottom-left;
                    // the first segment rounds its left corners and the last its right ones, so
                    // only the bar's ends are round.
                    var radius = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                    if (i == 0) {
                        startColor = ContextCompat.getColor(context, ColorRes.aqi_1)
                        endColor = ContextCompat.getColor(context, ColorRes.aqi_2)
                        radius = floatArrayOf(dp(5), dp(5), 0f, 0f, 0f, 0f, dp(5), dp(5))
                    } else if (i == 1) {
                        startColor = ContextCompat.getColor(context, ColorRes.aqi_2)
                        endColor = ContextCompat.getColor(context, ColorRes.aqi_3)
                    } else if (i == 2) {
                        startColor = ContextCompat.getColor(context, ColorRes.aqi_3)
                        endColor = ContextCompat.getColor(context, ColorRes.aqi_4)
                    } else {
                        startColor = ContextCompat.getColor(context, ColorRes.aqi_4)
                        endColor = ContextCompat.getColor(context, ColorRes.aqi_5)
                        radius = floatArrayOf(0f, 0f, dp(5), dp(5), dp(5), dp(5), 0f, 0f)
                    }

                    val segmentPaint = Paint()
                    val rectF = RectF(
                        (left + itemWidth * i).toFloat(),
                        (centerY - dp(5)).toFloat(),
                        (left + itemWidth * (i + 1)).toFloat(),
                        (centerY + dp(5)).toFloat(),
                    )
                    segmentPaint.shader = LinearGradient(
                        rectF.left,
                        rectF.centerY(),
                        rectF.right,
                        rectF.centerY(),
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                    val path = Path()
                    path.addRoundRect(rectF, radius, Path.Direction.CW)
                    cacheCanvas.drawPath(path, segmentPaint)
                }

                // With progress 0.4 the marker centre is 40% of barWidth past the left margin.
                val dotX = progress * barWidth + padding

                val dotPaint = Paint()
                dotPaint.color = color
                dotPaint.style = Paint.Style.FILL
                dotPaint.isAntiAlias = true


                val strokePaint = Paint()
                strokePaint.color = ContextCompat.getColor(context, ColorRes.aqi_stroke)
                strokePaint.style = Paint.Style.STROKE
                strokePaint.strokeWidth = dp(4)
                strokePaint.isAntiAlias = true

                cacheCanvas.drawCircle(dotX, centerY.toFloat(), dp(9), dotPaint)
                // Stroke after fill so the ring lies over the fill's edge.
                cacheCanvas.drawCircle(dotX, centerY.toFloat(), dp(9), strokePaint)
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                // Cleared only after a complete build, so an exception above keeps the flag set
                // and the next draw rebuilds.
                cacheDirty = false
            } else {
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY keeps the given size; AT_MOST width becomes max(75, size), so a limit of 40
        // gives 75, while AT_MOST height becomes min(75, size); UNSPECIFIED gives 75 for both.
        if (wrapContent) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            val width = if (widthMode == MeasureSpec.EXACTLY) {
                widthSize
            } else if (widthMode == MeasureSpec.AT_MOST) { //wrap_content
                max(75, widthSize)
            } else {
                75
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            val height = if (heightMode == MeasureSpec.EXACTLY) {
                heightSize
            } else if (heightMode == MeasureSpec.AT_MOST) { //wrap_content
                min(75, heightSize)
            } else {
                75
            }

            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
