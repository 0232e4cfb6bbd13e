/*
 * Lets the push popup be swiped away sideways. onInterceptTouchEvent takes the gesture from the
 * children once it moves past the touch slop horizontally, and onTouchEvent then moves the frame,
 * reports a fading alpha and decides on release. Both share downX, kept in screen coordinates.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The push popup's frame. Dragged sideways it follows the finger and fades; let go past a third of
 * its width, a drag to the right closes the popup (SwipeListener.onFinish) and one to the left
 * opens the app (onSwipeToMain). A shorter drag springs back.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SwipeListener {
        fun onSwipeToMain()
        fun onSwipeAlpha(alpha: Float)
        fun onFinish()
    }

    private var listener: SwipeListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false

    fun setSwipeBackListener(listener: SwipeListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                dragging = false
            }
            // Only horizontal distance counts; a vertical move of any size never starts a drag.
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawX - downX) > touchSlop) dragging = true
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen X is used so moving the view by translationX does not shift the reference
        // point.
        val dx = event.rawX - downX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                translationX = dx
                // Alpha falls with distance: width 900 and dx 300 give 1 - 300/900, about 0.67; at
                // or past the full width it stays 0.
                listener?.onSwipeAlpha(1f - (abs(dx) / width.coerceAtLeast(1)).coerceAtMost(1f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The drag has to pass strictly more than a third: width 900 needs |dx| above 300;
                // a cancel always springs back.
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 3f) {
                    if (dx > 0) listener?.onFinish() else listener?.onSwipeToMain()
                } else {
                    translationX = 0f
                    listener?.onSwipeAlpha(1f)
                }
            }
        }
        return true
    }
}
