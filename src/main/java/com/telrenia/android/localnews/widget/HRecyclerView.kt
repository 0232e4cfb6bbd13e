package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A horizontal list inside a vertical one: once a drag is more sideways than up or down, the
 * parents are asked not to take the gesture.
 */
class HRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private val drag = SidewaysDrag()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        drag.dispatch(this, ev)
        return super.dispatchTouchEvent(ev)
    }
}

/** The drag dispatch of HRecyclerView and HorizontalView: a mostly sideways drag stays with the view. */
internal class SidewaysDrag {
    private var downX = 0f
    private var downY = 0f

    fun dispatch(view: View, ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val horizontal = abs(ev.x - downX) >= abs(ev.y - downY)
                view.parent?.requestDisallowInterceptTouchEvent(horizontal)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
