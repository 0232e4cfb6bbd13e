/*
 * Draws a font-size picker: a faint rounded track with count evenly spaced stops, optionally
 * flanked by a small and a large icon, plus a filled bar up to the chosen stop and a round thumb
 * on it. onMeasure sets the view's own width and height fields. select builds all geometry from
 * them on its first call and stores the listener, and onDraw and onTouchEvent do nothing until
 * then. The track, icons and dots are rendered once into a cached bitmap, and the bar and thumb
 * are drawn over it every frame. A touch maps x to a stop index, moves the thumb and reports the
 * index.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.jp.R as AnalyticsR
import app.attrs.AppStyleable
import app.util.dpToPx
import androidx.core.graphics.drawable.toBitmap as toBitmapCompat
import app.comment2.PositionListener

class TypeFaceFontView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * These are the class's own size fields, separate from View.getWidth()/getHeight(). They start
     * at 200dp by 48dp, onMeasure overwrites them, and select derives the geometry from them.
     */
    private var width: Float = 200.dpToPx
    private var height: Float = 48.dpToPx
    /**
     * Distance between neighbouring stops, set in select; with width 200dp, a 16dp inset and 9
     * stops it is (200 − 32) / 8 = 21dp.
     */
    private var step: Float = 0f
    /**
     * Half the height, used as the corner radius of the track and bar and as the thumb's inset at
     * either end. select recomputes it and centerY from the measured height.
     */
    private var radius: Float = height / 2
    private var centerY: Float = height / 2
    /**
     * The filled part of the track. Its left and top stay 0; updateThumb sets its right and
     * bottom.
     */
    private var barRect: RectF = RectF(0f, 0f, 0f, 0f)
    private var bitmapPaint: Paint = Paint()
    private var thumbCenter: PointF = PointF()

    private var selectedColor = 0
    private var thumbColor = 0
    private var selectedDotColor = 0
    private var unselectedDotColor = 0

    private var count: Int = 9
    private var dotSize: Float = 8.dpToPx
    private var thumbDiameter: Float = 40.dpToPx
    private var reduceIconSize: Float = 14.dpToPx
    private var enlargeIconSize: Float = 20.dpToPx
    /**
     * Comes from attribute index 6. The value 0, the default, shows the icons and hides the end
     * dots; any other value draws every dot and no icons.
     */
    private var showIcons: Boolean = true

    private var trackRect: RectF? = null // 丝带
    private var reduceBitmap: Bitmap? = null // 小icon
    private var reduceRect: RectF? = null // 小icon宽高
    private var enlargeBitmap: Bitmap? = null // 大icon
    private var enlargeRect: RectF? = null // 大icon宽高
    private var selectListener: PositionListener? = null // 点击后监听
    private var cacheBitmap: Bitmap? = null // 绘制好的view

    private var trackPaint: Paint? = null // 丝带画笔
    private var barPaint: Paint? = null // 滑动条画笔
    private var dotPaint: Paint? = null // 小按钮画笔
    private var thumbShadowPaint: Paint? = null // 滑块阴影画笔
    private var thumbPaint: Paint? = null // 滑块画笔

    init {
        if (context != null) {
            // Attributes are read through the theme, and the array is recycled in finally even if
            // a read throws.
            context.theme.obtainStyledAttributes(attrs, AppStyleable.TypeFaceFontView, 0, 0).apply {
                try {
                    thumbDiameter = getDimension(13, 40.dpToPx)
                    val shadowColor = getColor(12, 0x1a000000)

                    selectedColor = getColor(
                        8,
                        ContextCompat.getColor(context, AnalyticsR.color.white)
                    )
                    thumbColor = getColor(
                        11,
                        ContextCompat.getColor(context, R.color.c5)
                    )
                    selectedDotColor = getColor(
                        9,
                        ContextCompat.getColor(context, R.color.c5)
                    )
                    unselectedDotColor = getColor(
                        10,
                        ContextCompat.getColor(context, AnalyticsR.color.white)
                    )
                    dotSize = getDimension(2, 8.dpToPx)

                    val dotColor = getColor(1, ContextCompat.getColor(context, R.color.c2))
                    val dotTrack = getColor(0, ContextCompat.getColor(context, R.color.c2))
                    val dotBar = getColor(4, ContextCompat.getColor(context, R.color.c3))
                    reduceIconSize = getDimension(5, 14.dpToPx)
                    enlargeIconSize = getDimension(3, 20.dpToPx)
                    count = getInteger(7, 9)
                    showIcons = getInt(6, 0) == 0

                    // Setting alpha after color replaces the color's own alpha, so the track is
                    // drawn at 5/255 opacity and the dots at 20/255.
                    trackPaint = Paint().apply {
                        color = dotTrack
                        alpha = 5
                        isAntiAlias = true
                    }

                    barPaint = Paint().apply {
                        color = dotBar
                        isAntiAlias = true
                    }

                    dotPaint = Paint().apply {
                        color = dotColor
                        alpha = 20
                        isAntiAlias = true
                    }

                    // Paints the larger thumb halo, with a 4dp blurred shadow offset 2dp downward.
                    thumbShadowPaint = Paint().apply {
                        color = selectedColor
                        isAntiAlias = true
                        setShadowLayer(
                            4.dpToPx,
                            0f,
                            2.dpToPx,
                            shadowColor
                        )
                    }

                    thumbPaint = Paint().apply {
                        color = thumbColor
                        isAntiAlias = true
                    }

                    bitmapPaint.apply {
                        isFilterBitmap = true
                        isAntiAlias = true
                    }

                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Moves the bar end and the thumb to a stop. Stop 0 empties the bar and puts the thumb one
     * radius from the left edge. The last stop fills the track and puts the thumb one radius from
     * the right. Any other stop p puts the thumb on its dot at inset + step × p and ends the bar
     * one radius past it. Example: inset 16dp, step 21dp, height 48dp and p = 3 give a thumb at x
     * = 79dp and a bar ending at 103dp.
     */
    fun updateThumb(position: Int) {
        barRect.bottom = height
        when (position) {
            0 -> {
                barRect.right = 0f
                thumbCenter.x = centerY
                thumbCenter.y = centerY
            }
            (count - 1) -> {
                barRect.right = trackRect!!.right
                thumbCenter.y = centerY
                thumbCenter.x = barRect.right - radius
            }
            else -> {
                barRect.right = reduceRect!!.left + step * position + radius
                thumbCenter.y = centerY
                thumbCenter.x = barRect.right - radius
            }
        }
    }

    /**
     * The first call builds the track, the icon rectangles and step from the current width and
     * height, then places the thumb; later calls only move the thumb. Either way the listener is
     * replaced and a redraw is requested. If an icon drawable cannot be loaded, the method returns
     * before storing the listener.
     */
    fun select(position: Int, selectFontListener: PositionListener) {
        if (trackRect == null) {
            trackRect = RectF(0f, 0f, width, height)
            reduceBitmap = AppCompatResources.getDrawable(context, R.drawable.icon_typeface_reduce)?.toBitmap(
            ) ?: return
            // The small icon sits 16dp from the left and is centred vertically; with a 48dp height
            // and a 14dp icon its top is at 17dp. Its left edge is also the x position of stop 0.
            reduceRect = RectF(
                16.dpToPx,
                (height - reduceIconSize) / 2,
                16.dpToPx + reduceIconSize,
                (height - reduceIconSize) / 2 + reduceIconSize
            )
            enlargeBitmap = AppCompatResources.getDrawable(context, R.drawable.icon_typeface_enlarge)?.toBitmap() ?: return
            // Mirrors the small icon, with the right edge 16dp in from the view's right edge.
            enlargeRect = RectF(
                width - 16.dpToPx - enlargeIconSize,
                (height - enlargeIconSize) / 2,
                width - 16.dpToPx - enlargeIconSize + enlargeIconSize,
                (height - enlargeIconSize) / 2 + enlargeIconSize
            )
            // The stops span from the left inset to the same inset on the right, so the first and
            // last stops line up with the outer icon edges.
            step = (width - reduceRect!!.left * 2) / (count - 1)
            thumbCenter.x = height / 2f
            thumbCenter.y = height / 2f
            radius = height / 2f
            centerY = height / 2f
            updateThumb(position)
        } else {
            updateThumb(position)
        }
        this.selectListener = selectFontListener
        invalidate()
    }

    /**
     * Nothing is drawn until select has built the geometry and loaded both icons.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (trackPaint == null) return
        if (dotPaint == null) return
        if (trackRect == null) return
        if (reduceBitmap == null) return
        if (reduceRect == null) return
        if (enlargeBitmap == null) return
        if (enlargeRect == null) return

        // The static layer is rendered once at the laid-out size and then reused. Nothing in this
        // class clears cacheBitmap, so later changes to size, colors or count do not reach it.
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(
                getWidth(), getHeight(), Bitmap.Config.ARGB_8888
            )

            if (cacheBitmap != null) {
                val cacheCanvas = Canvas(cacheBitmap!!)
                cacheCanvas.drawRoundRect(trackRect!!, radius, radius, trackPaint!!)

                // 绘制小图标和大图标
                if (showIcons) {
                    cacheCanvas.drawBitmap(reduceBitmap!!, null, reduceRect!!, bitmapPaint)
                    cacheCanvas.drawBitmap(enlargeBitmap!!, null, enlargeRect!!, bitmapPaint)
                }

                // 绘制小点，单独处理首尾的点
                if (showIcons) {
                    for (i in 1 until count - 1) {
                        cacheCanvas.drawCircle(
                            reduceRect!!.left + step * i,
                            centerY,
                            dotSize / 2,
                            dotPaint!!
                        )
                    }
                } else {
                    // Without icons, all count dots are drawn. The end dots sit at the small
                    // icon's centre and its mirror, which is 23dp from each edge with a 14dp icon,
                    // instead of on the step grid.
                    for (i in 0 until count) {
                        when (i) {
                            0 -> {
                                cacheCanvas.drawCircle(
                                    reduceRect!!.centerX(),
                                    centerY,
                                    dotSize / 2,
                                    dotPaint!!
                                )
                            }
                            count - 1 -> {
                                cacheCanvas.drawCircle(
                                    getWidth() - reduceRect!!.centerX(),
                                    centerY,
                                    dotSize / 2,
                                    dotPaint!!
                                )
                            }
                            else -> {
                                cacheCanvas.drawCircle(
                                    reduceRect!!.left + step * i,
                                    centerY,
                                    dotSize / 2,
                                    dotPaint!!
                                )
                            }
                        }
                    }
                }
                // The cache that was just built is also drawn here, so the first frame shows the
                // track.
                canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
            }

        } else {
            canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
        }

        // 划过的效果
        canvas.drawRoundRect(barRect, radius, radius, barPaint!!)
        // The thumb is a shadowed halo of thumbDiameter with a centre dot of dotSize, both drawn
        // at centerY; thumbCenter.y is not used when drawing.
        canvas.drawCircle(thumbCenter.x, centerY, thumbDiameter / 2, thumbShadowPaint!!)
        canvas.drawCircle(thumbCenter.x, centerY, dotSize / 2, thumbPaint!!)
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the current value at the limit, and UNSPECIFIED
     * keeps the current value, so an unconstrained view measures 200dp by 48dp. These values feed
     * select's geometry.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.EXACTLY -> width = widthSize.toFloat()
            MeasureSpec.AT_MOST -> width =
                if (width > widthSize) widthSize.toFloat() else width
            MeasureSpec.UNSPECIFIED -> {
            }
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> height = heightSize.toFloat()

            MeasureSpec.AT_MOST -> height =
                if (height > heightSize) heightSize.toFloat() else height

            MeasureSpec.UNSPECIFIED -> {
            }
        }
        setMeasuredDimension(width.toInt(), height.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        // Touches are ignored until select has built reduceRect.
        if (reduceRect == null) return false

        val x = event.x
        // A touch left of offset selects 0. A touch in (offset + i·step, offset + (i+1)·step]
        // selects i + 1. Example: inset 16dp, step 21dp gives offset 26.5dp, so x = 70dp falls in
        // (68.5, 89.5] and selects 3.
        val offset = reduceRect!!.left + step / 2
        var realPos = 0
        if (!(x < offset)) {
            // Checks the count − 1 intervals between stop boundaries; the break stops the loop
            // before it would produce an index past the last stop.
            for (i in 0 until count) {
                val start = i + 1
                if (start >= count) {
                    break
                }
                if (x > i * step + offset && x <= start * step + offset) {
                    realPos = start
                    break
                }
            }
            // An x beyond the last interval leaves the loop with realPos still 0 and is clamped to
            // the last stop. For example, with offset 26.5dp and step 21dp, x = 198dp is past
            // 194.5dp and selects 8 of 9.
            if (realPos == 0) {
                realPos = count - 1
            }
        }


        updateThumb(realPos)
        // The listener is called on every event, including each move, so it can receive the same
        // position several times in a row.
        selectListener?.onSelected(realPos)
        // While the finger is down or moving, the halo and the centre dot switch to the pressed
        // colors. Up, cancel and any other action restore the normal colors.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            thumbShadowPaint?.color = selectedDotColor
            thumbPaint?.color = unselectedDotColor
        } else {
            thumbShadowPaint?.color = selectedColor
            thumbPaint?.color = thumbColor
        }
        postInvalidate()
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true
    }

    /**
     * Calls the androidx toBitmap, which is imported under an alias because this extension uses
     * the same name.
     */
    private fun Drawable.toBitmap(): Bitmap? {
        return toBitmapCompat()
    }
}
