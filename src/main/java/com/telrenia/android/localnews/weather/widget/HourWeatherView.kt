/*
 * Draws an hourly forecast strip (hour label, weather icon, temperature and a filled line chart
 * through each item's point) and lets the user scroll it sideways. onDraw renders every item once
 * into an offscreen bitmap, and on later frames only draws that bitmap shifted by scrollOffset.
 * onMeasure sizes the view from itemWidth and the item count and derives scrollRange. That range
 * bounds both drag scrolling in onTouchEvent and the flings that computeScroll applies through the
 * overridden scrollTo. hasData, hourItems and itemWidth must be set before measuring and drawing
 * for anything to appear.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import com.telrenia.android.localnews.jp.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.jp.R.color as ColorRes
import model.HourItem
import app.util.dp
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Each HourItem's own x and y are used directly as pixel coordinates in the cached bitmap; the
 * view adds only a horizontal shift on top of them.
 */
class HourWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    /**
     * Vertical travel in pixels from the touch-down point after which a move is handed to the
     * parent as a vertical gesture.
     */
    val MIN_DISTANCE = 150
    /**
     * True until onDraw has filled mCacheBitMap, and only onDraw clears it; while it is true, each
     * draw rebuilds the bitmap at the current width and height.
     */
    var cacheDirty = true
    lateinit var mCacheBitMap: Bitmap
    var labelPaint: TextPaint = TextPaint()
    var tempTextPaint: TextPaint = TextPaint()
    val linePaint: Paint
    val fillPaint: Paint
    val scroller: OverScroller
    val velocityTracker: VelocityTracker
    /**
     * Current horizontal shift in pixels, kept within 0..scrollRange by scrollTo; onDraw
     * translates the canvas by its negative.
     */
    var scrollOffset = 0
    var lastTouchX = 0f
    /**
     * Set once vertical travel in a gesture passes MIN_DISTANCE, and reset on each ACTION_DOWN.
     */
    var isDragging = false
    var lastTouchY = 0f
    /**
     * Read from the hour_rtl attribute; when set, the first draw of a new cache jumps to the far
     * end by setting scrollOffset to scrollRange.
     */
    var isRtl = false
    /**
     * The chart baseline sits at chartHeight + chartTopMargin, and the fill area starts and ends
     * on it.
     */
    val chartHeight = dp(120)
    val chartTopMargin = dp(40)
    var hourItems = ArrayList<HourItem>()

    // 每个小时项的宽度
    var itemWidth = 0f
    var hasData = false

    /**
     * Largest scrollOffset allowed. It is 1080 until onMeasure in EXACTLY mode replaces it with
     * content width minus view width, floored at 0.
     */
    var scrollRange = 1080

    /**
     * Drives flings: on each frame while the OverScroller is still running, its current x goes
     * through the clamping scrollTo and another frame is requested.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidate()
        }
    }


    @SuppressLint("DrawAllocation", "UseCompatLoadingForDrawables")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 如果没有数据，则不渲染任何内容
        if (!hasData) {
            return
        }

        // The bitmap is rebuilt at the view's current size, so width and height must already be
        // above zero here, because Bitmap.createBitmap rejects zero sizes.
        if (cacheDirty) {
            mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.TRANSPARENT)
            }
            val cacheCanvas = Canvas(mCacheBitMap)
            val linePath = Path()
            val fillPath = Path()
            // With no items the method returns before the bitmap is drawn, and cacheDirty stays
            // true so the next draw tries again.
            if (hourItems.isEmpty()){
                return
            }
            // For each item, top to bottom: the hour label with its baseline at dp(16)/2 + dp(7),
            // then a 32 dp square icon centred on x from dp(37) to dp(69), then the temperature
            // with its baseline at dp(77) + dp(12). Both text paints centre on x.
            hourItems.forEachIndexed { index, point ->
                cacheCanvas.drawText(
                    /* text = */ point.hour,
                    /* x = */ point.x,
                    /* y = */ dp(16) / 2 + dp(7),
                    /* paint = */ labelPaint
                )
                val drawable = resources.getDrawable(point.iconRes, null).apply {
                    point.let {
                        setBounds(
                            /* left = */ it.x.toInt() - dp(16).toInt(),
                            /* top = */ dp(37).toInt(),
                            /* right = */ it.x.toInt() + dp(16).toInt(),
                            /* bottom = */ dp(69).toInt()
                        )
                    }
                }
                drawable.draw(cacheCanvas)

                // With weatherUnitF at 0 the stored value is shown as it is; otherwise it goes
                // through (t - 32) * 5 / 9 and is rounded, so 77 becomes 25°.
                val text = if (WeatherConst.weatherUnitF == 0) {
                    point.temp.toString() + '\u00B0'
                } else {
                    (((point.temp - 32) * 5 / 9.0).roundToInt().toString() + '\u00B0').toString()
                }

                cacheCanvas.drawText(
                    text,
                    point.x,
                    dp(77) + dp(12),
                    tempTextPaint
                )

                // The fill outline starts on the baseline under the first point and follows the
                // same points as the line. Under the last point it drops to the view's bottom,
                // returns to the baseline and closes. With a single item only the first branch
                // runs, so the fill outline stays open.
                if (index == 0) {
                    linePath.moveTo(point.x, point.y)
                    fillPath.moveTo(point.x, chartHeight + chartTopMargin)
                    fillPath.lineTo(point.x, point.y)
                } else if (index == hourItems.size - 1) {
                    linePath.lineTo(point.x, point.y)
                    fillPath.lineTo(point.x, point.y)
                    fillPath.lineTo(point.x, height.toFloat())
                    fillPath.lineTo(point.x, chartHeight + chartTopMargin)
                    fillPath.close()
                } else {
                    linePath.lineTo(point.x, point.y)
                    fillPath.lineTo(point.x, point.y)
                }
            }

            cacheCanvas.drawPath(fillPath, fillPaint)
            cacheCanvas.drawPath(linePath, linePaint)
            // An RTL strip opens at its right end: scrollOffset is set to scrollRange and this
            // first frame is shifted to match. Otherwise the first frame is drawn unshifted.
            if (isRtl) {
                scrollOffset = scrollRange
                canvas.translate(-scrollOffset.toFloat(), 0f)
            }
            canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)

            cacheDirty = false
        } else {
            // Later frames reuse the cached bitmap and only shift it, which is all that scrolling
            // needs.
            canvas.translate(-scrollOffset.toFloat(), 0f)
            canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
        }
    }

    // 根据数据设置控件大小
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 如果有数据，才计算测量尺寸
        if (hasData) {
            // 75 px is the fallback size when the parent does not demand an exact size.
            val minWidth = 75 + 0
            val minHeight = 75 + 0

            val wSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            val wSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val width = when (wSpecMode) {
                MeasureSpec.EXACTLY -> {
                    // Content width is itemWidth per item plus dp(20). For example, 24 items of 60
                    // px with dp(20) giving 20 px make 1460, and a 1080 px spec then leaves a
                    // scrollRange of 380. The view reports the full content width, not the spec
                    // size.
                    val calculatedWidth = (this.itemWidth * hourItems.size + dp(20)).toInt()
                    val scrollRange = calculatedWidth - wSpecSize
                    this.scrollRange = scrollRange.coerceAtLeast(0)
                    calculatedWidth
                }
                MeasureSpec.AT_MOST -> min(minWidth, wSpecSize)
                else -> minWidth
            }

            val hSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            val hSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            val height = when (hSpecMode) {
                MeasureSpec.EXACTLY -> hSpecSize
                MeasureSpec.AT_MOST -> min(minHeight, hSpecSize)
                else -> minHeight
            }
            setMeasuredDimension(width, height)
        } else {
            // 如果没有数据，则使用默认测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event feeds the tracker so that ACTION_UP can read a fling velocity.
        velocityTracker.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch-down stops any running fling, so the finger takes over at the current
                // offset.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchX = event.x
                lastTouchY = event.y
                isDragging = false

                // 阻止父 View（或其他 View）拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Vertical travel is measured from the touch-down point, since lastTouchY is set
                // only on ACTION_DOWN.
                val dy = abs(event.y - lastTouchY)
                if (!isDragging && dy > MIN_DISTANCE) {
                    isDragging = true
                    // 让上下滑动的事件拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // A finger moving right (dx > 0) lowers the offset; for example, a dx of 30 px
                    // from offset 200 gives 170 before clamping. Once isDragging is set, later
                    // moves also land here and keep scrolling sideways.
                    val dx = event.x - lastTouchX
                    scrollOffset -= dx.toInt()
                    scrollTo(scrollOffset, 0)
                    lastTouchX = event.x
                }
            }

            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second. It is negated because a leftward swipe must
                // raise the offset, and the fling is bounded to 0..scrollRange horizontally with
                // no vertical travel.
                velocityTracker.computeCurrentVelocity(1000)
                val velocityX = velocityTracker.xVelocity.toInt()
                scroller.fling(scrollOffset, 0, -velocityX, 0, 0, scrollRange, 0, 0)
                invalidate()
            }
        }
        // Every event is reported as consumed, so this view keeps receiving the rest of the
        // gesture.
        return true
    }

    /**
     * Replaces View.scrollTo without calling it, so the view's own scroll position stays unchanged
     * and scrolling happens only through scrollOffset and the canvas shift in onDraw. Out-of-range
     * values are clamped; for example, -40 becomes 0.
     */
    override fun scrollTo(x: Int, y: Int) {
        var targetX = x
        if (targetX < 0) {
            targetX = 0
        } else if (targetX > scrollRange) {
            targetX = scrollRange
        }
        scrollOffset = targetX
        invalidate()
    }

    init {
        linePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.hour_line_color)
            strokeWidth = 3f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 2f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
        scroller = OverScroller(getContext())
        velocityTracker = VelocityTracker.obtain()

        labelPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, ColorRes.t1)
            isAntiAlias = true
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics
            )
            textAlign = Paint.Align.CENTER
        }

        tempTextPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, ColorRes.t1)
            isAntiAlias = true
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        // A missing or unreadable hour_rtl leaves isRtl false, and the typed array is recycled
        // either way.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.HourWeatherView);
            try {
                isRtl = ta.getBoolean(R.styleable.HourWeatherView_hour_rtl, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ta.recycle()
        }
    }

}
