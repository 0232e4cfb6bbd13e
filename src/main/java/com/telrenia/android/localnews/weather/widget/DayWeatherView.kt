/*
 * Draws a daily forecast list into a cached bitmap, one row per entry in days: date, weather icon,
 * low and high temperature and a rounded range bar. A caller fills days and the column widths
 * textGap, barGap and rightOffset, then sets cacheDirty or one of its aliases so the next onDraw
 * rebuilds the bitmap; other draws only copy it. rtl, read from the day_rtl attribute, mirrors the
 * row. With wrapContent, onMeasure sizes the view by row count and may rewrite rowHeight, which
 * onDraw then uses.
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
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.weather.data.WeatherConst
import model.DayWeatherItem
import com.telrenia.android.localnews.jp.R.color as ColorRes
import app.weather.res.StyleableRes
import app.resources.ColorRes as ThemeColorRes
import app.util.dp
import kotlin.math.min
import kotlin.math.roundToInt

class DayWeatherView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    var rtl = false

    /**
     * Reserved widths: textGap for the date before the icon, barGap for the low temperature beside
     * the bar, rightOffset for the high temperature at the right edge when rtl is false.
     */
    var textGap = 0F
    var barGap = 0F
    var rightOffset = 0F

    var wrapContent = false

    //[{date: xxx,iconRes: R.int, lowTemp: 23, highTemp: 26, start: 0.1, length: 0.8}]
    var days: ArrayList<DayWeatherItem> = arrayListOf()
    var cacheDirty = true

    /**
     * onMeasure replaces this when the height is EXACTLY and days is not empty.
     */
    var rowHeight = dp(52)

    var mMinTemp = 0

    //天数
    var rainDays = 0

    /**
     * Full track length; each day's fill is placed by ratios of it.
     */
    private var barMaxWidth = dp(52 + 26)

    private var dayPaint = TextPaint()
    private var tempPaint = TextPaint()

    var mMinTempDate = ""

    /** The names the forecast filler (WeatherDataUpdater) uses for the rows, paints and column widths. */
    val dayItems: ArrayList<DayWeatherItem> get() = days
    val namePaint: TextPaint get() = dayPaint
    val labelPaint: TextPaint get() = tempPaint
    /**
     * Property-reference delegates share storage: writing maxNameWidth writes textGap.
     */
    var maxNameWidth by this::textGap
    var maxMinTempWidth by this::barGap
    var maxMaxTempWidth by this::rightOffset

    /** Set by the filler once the rows are in: the next draw rebuilds the bitmap. */
    var hasData by this::cacheDirty
    /**
     * Shares cacheDirty's storage like hasData, so both read false again after a draw rebuilds the
     * bitmap.
     */
    var ready by this::cacheDirty

    private lateinit var mCacheBitMap: Bitmap


    /**
     * Both paints are left-aligned, so rtl text that must end at a point is shifted by its
     * measured width.
     */
    init {
        dayPaint.color = ContextCompat.getColor(context, ThemeColorRes.t1)
        dayPaint.isAntiAlias = true
        val fontSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics
        )
        dayPaint.textSize = fontSize
        dayPaint.textAlign = Paint.Align.LEFT
        dayPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tempPaint.color = ContextCompat.getColor(context, ThemeColorRes.t1)
        tempPaint.isAntiAlias = true
        val fontSizeTemp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics
        )
        tempPaint.textSize = fontSizeTemp
        tempPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tempPaint.textAlign = Paint.Align.LEFT

        if (attrs != null) {
            // recycle runs after the try, so the array is released even when the read throws.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.DayWeatherView)
            try {
                rtl = typedArray.getBoolean(StyleableRes.DayWeatherView_day_rtl, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            typedArray.recycle()
        }
    }

    fun drawTempBar(
        start: Float,
        top: Float,
        end: Float,
        canvas: Canvas,
        weatherItem: DayWeatherItem
    ) {
        val paint = Paint()

        // Every corner gets half the track height as radius, giving the track and the fill round
        // ends.
        val radius = floatArrayOf(
            dp(2),
            dp(2),
            dp(2),
            dp(2),
            dp(2),
            dp(2),
            dp(2),
            dp(2)
        )

        val bgPaint = Paint()
        bgPaint.color = ContextCompat.getColor(context, ThemeColorRes.c2)
        val rectBgF = RectF(start, top - dp(2), end, top + dp(2))
        val bgPath = Path()
        bgPath.addRoundRect(rectBgF, radius, Path.Direction.CW)
        canvas.drawPath(bgPath, bgPaint)

        // The fill runs from startRatio to lengthRatio of the track, both measured from start: 0.2
        // and 0.8 on a 100-pixel track fill 20 to 80.
        val rectF = RectF(
            (weatherItem.startRatio * barMaxWidth).toFloat() + start,
            top - dp(2),
            start + (weatherItem.lengthRatio * barMaxWidth).toFloat(),
            top + dp(2)
        )
        // The gradient runs right to left, putting day_temp_start at the fill's left end.
        paint.shader = LinearGradient(
            rectF.right,
            rectF.centerY(),
            rectF.left,
            rectF.centerY(),
            ContextCompat.getColor(context, ColorRes.day_temp_end),
            ContextCompat.getColor(context, ColorRes.day_temp_start),
            Shader.TileMode.CLAMP
        )
        val path = Path()
        path.addRoundRect(rectF, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (cacheDirty) {
                mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCacheBitMap.eraseColor(Color.TRANSPARENT)
                val cacheCanvas = Canvas(mCacheBitMap)
                // With no days the blank bitmap is never drawn and cacheDirty stays true, so each
                // later draw repeats this.
                if (days.isEmpty()) {
                    return
                }

                days.forEachIndexed { index, day ->
                    val top = rowHeight / 2F + index * rowHeight
                    // Rows are centred at rowHeight/2 + index*rowHeight, so with rowHeight 100 row
                    // 2 is at 250; this offset lowers each text baseline below that centre.
                    val offset = dp(6)
                    val dateX = if (rtl) {
                        width - dp(16)
                    } else {
                        0F + dp(16)
                    }
                    if (rtl) {
                        cacheCanvas.drawText(day.date, dateX - dayPaint.measureText(day.date), top + offset, dayPaint)
                    } else {
                        cacheCanvas.drawText(day.date, dateX, top + offset, dayPaint)
                    }
                    // A null drawable is skipped; the icon sits textGap plus a gap past the date,
                    // on the side away from the edge.
                    val iconF = ContextCompat.getDrawable(context, day.iconRes)
                    val iconLeft = if (rtl) {
                        (dateX - textGap - dp(32) - dp(12)).toInt()
                    } else {
                        (dateX + textGap + dp(12)).toInt()
                    }
                    iconF?.setBounds(
                        iconLeft,
                        (top - dp(16)).toInt(),
                        dp(32).toInt() + iconLeft,
                        (top + dp(16)).toInt()
                    )
                    iconF?.draw(cacheCanvas)

                    // rtl order from the left: low temperature, barGap, track, high temperature;
                    // otherwise the row ends at width - rightOffset with the high temperature, and
                    // the track and then the low temperature, barGap further, lie to its left.
                    if (rtl) {
                        val minTempX = 0F + dp(16)
                        cacheCanvas.drawText(day.lowTemp(), minTempX, top + offset, tempPaint)
                        val start = dp(16) + 8F + barGap
                        val end = start + barMaxWidth
                        val tempX = end + dp(16)
                        drawTempBar(start, top, end, cacheCanvas, day)
                        cacheCanvas.drawText(day.highTemp(), tempX, top + offset, tempPaint)
                    } else {
                        val maxTempX = width - rightOffset - dp(16)
                        cacheCanvas.drawText(day.highTemp(), maxTempX, top + offset, tempPaint)
                        val start = width - rightOffset - dp(8) - dp(16) - barMaxWidth
                        val end = width - rightOffset - dp(8) - dp(16)
                        val tempX = start - barGap - dp(8)
                        drawTempBar(start, top, end, cacheCanvas, day)
                        cacheCanvas.drawText(day.lowTemp(), tempX, top + offset, tempPaint)
                    }
                }
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                // Cleared only after every row is drawn, so an exception keeps the cache dirty.
                cacheDirty = false
            } else {
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun getMinTemp(): String {
        // Unit flag 0 prints the value as is; otherwise (t - 32) * 5 is computed in Int, divided
        // by 9.0 and rounded: 77 gives 25° and 33 gives 1°.
        if (WeatherConst.weatherUnitF == 0) {
            val bulder = StringBuilder()
            bulder.append(mMinTemp)
            bulder.append('°')
            return bulder.toString()
        } else {
            val f = (mMinTemp - 32) * 5 / 9.0
            val s = f.roundToInt()
            val builder = StringBuilder()
            builder.append(s)
            builder.append('°')
            return builder.toString()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (wrapContent) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            // EXACTLY keeps the given width; AT_MOST caps it at 75, so a 300 limit gives 75;
            // UNSPECIFIED gives 75.
            val width = if (widthMode == MeasureSpec.EXACTLY) {
                widthSize
            } else if (widthMode == MeasureSpec.AT_MOST) { //wrap_content
                min(75, widthSize)
            } else {
                75
            }

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            // An exact height is split over the rows by integer division, 500 over 3 days giving
            // rowHeight 166; other modes, AT_MOST included, use rowHeight times the row count, or
            // 75 with no days.
            val height = if (heightMode == MeasureSpec.EXACTLY) {
                if (days.size > 0) {
                    rowHeight = (heightSize / days.size).toFloat()
                }
                heightSize
            } else if (days.size > 0) {
                (rowHeight * days.size).toInt()
            } else {
                75
            }

            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
