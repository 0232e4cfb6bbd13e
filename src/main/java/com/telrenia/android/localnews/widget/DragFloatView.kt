/*
 * Floating frame layout that the user drags by finger inside its parent, kept within the parent
 * bounds, and that slides to the nearer side edge on release. A press caches the parent size, each
 * move shifts the view, and release chooses between a click and a snap animation.
 */
package com.telrenia.android.localnews.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.sqrt

class DragFloatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var parentHeight = 0
    private var parentWidth = 0
    /**
     * This must be assigned before the first tap that ends at a side edge, because the lateinit
     * property is read there.
     */
    lateinit var onClickLister: () -> Unit
    private var lastX = 0
    private var lastY = 0
    private var isDragging = false


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen coordinates keep the deltas steady while the view moves under the finger.
        val eventX = event.rawX.toInt()
        val eventY = event.rawY.toInt()

        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(true);
                lastX = eventX
                lastY = eventY
                if (parent != null) {
                    parentHeight = (parent as ViewGroup).height
                    parentWidth = (parent as ViewGroup).width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = eventX - lastX
                val offsetY = eventY - lastY
                val moveDistance = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble()).toInt()

                // Small movements are treated as a tap, not a drag
                if (moveDistance < 10) {
                    return@onTouchEvent true
                }
                // A move counts as a drag only when the parent size was cached on press.
                isDragging = parentHeight > 0 && parentWidth != 0

                var newX = x + offsetX
                var newY = y + offsetY
                newX = when {
                    newX < 0 -> 0f
                    // Example: with a parent 1080 wide and a view 200 wide, x is held between 0
                    // and 880.
                    newX > parentWidth - width -> {
                        (parentWidth - width).toFloat()
                    }
                    else -> newX
                }
                newY = when {
                    newY < 0 -> 0f
                    newY + height > parentHeight -> {
                        (parentHeight - height).toFloat()
                    }
                    else -> newY
                }

                x = newX
                y = newY
                lastX = eventX
                lastY = eventY
            }
            MotionEvent.ACTION_UP -> {
                // A release with no drag while the view sits flush at either side edge counts as a
                // click; anywhere else it snaps instead.
                if (!isDragging
                    && (x == 0f || x == (parentWidth - width).toFloat())
                ) {
                    isPressed = false
                    onClickLister.invoke()
                    return false
                }
                isPressed = false
                // Snap to the nearer horizontal edge of the parent
                if (eventX >= parentWidth / 2) {
                    // xBy moves by the gap to the right edge: x 500 with parent 1080 and view 200
                    // moves by 380.
                    animate().setInterpolator(DecelerateInterpolator())
                        .setDuration(500)
                        .xBy((parentWidth - width - x))
                        .start()
                } else {
                    val animator = ObjectAnimator.ofFloat(
                        this,
                        "x",
                        x,
                        0f
                    )
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 500
                    animator.start()
                }
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }
}
