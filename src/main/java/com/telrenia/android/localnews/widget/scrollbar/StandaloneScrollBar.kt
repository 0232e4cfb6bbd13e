/*
 * Draws a scroll thumb for a RecyclerView placed elsewhere in the layout. bindToRecyclerView, or
 * attach, registers a scroll listener that redraws the bar on each scroll. onDraw reads the list's
 * vertical scroll range, extent and offset, and lays the thumb along the bar's longer side,
 * whichever way that runs.
 */
package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll bar that stands outside the list it follows: bound to a RecyclerView, it draws a thumb
 * whose length and place follow the list's scroll extent and offset (along its longer side).
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        fun attach(bar: StandaloneScrollBar, recyclerView: RecyclerView) = bar.bindToRecyclerView(recyclerView)
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#999999") }
    private var recyclerView: RecyclerView? = null
    private val thickness = (3 * resources.displayMetrics.density).toInt()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        // Unhooks the previous list, so after a rebind only one list drives the redraws.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A side the parent does not fix exactly gets the 3 dp thickness.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) else thickness
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else thickness
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = recyclerView ?: return
        val range = list.computeVerticalScrollRange()
        val extent = list.computeVerticalScrollExtent()
        // With nothing to scroll there is no thumb; this also keeps range - extent above zero for
        // the division below.
        if (range <= extent || range <= 0) return
        val length = maxOf(width, height).toFloat()
        // Example: a 300 px bar with range 2000 and extent 500 gets a 75 px thumb; offset 750 puts
        // its start at 225 * 750 / 1500 = 112.5.
        val thumb = length * extent / range
        val start = (length - thumb) * list.computeVerticalScrollOffset() / (range - extent)
        if (width >= height) {
            canvas.drawRect(start, 0f, start + thumb, height.toFloat(), thumbPaint)
        } else {
            canvas.drawRect(0f, start, width.toFloat(), start + thumb, thumbPaint)
        }
    }
}
