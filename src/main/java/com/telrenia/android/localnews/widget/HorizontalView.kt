package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The frame of a horizontally swiped row (pager, card list) inside a vertical list: while a drag
 * is mostly sideways the parents may not take it, so the row swipes instead of the list scrolling.
 */
class HorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val drag = SidewaysDrag()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        drag.dispatch(this, ev)
        return super.dispatchTouchEvent(ev)
    }
}
