// Stand-in for the floating-window library (FloatingX; not served here): the window's view. It
// inflates the builder's layout, sits at the builder's gravity and offsets inside the activity's
// content frame and, when draggable, follows the finger.
package widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import assist.FxHelper
import com.petterp.bravilin.view.FxBasicContainerView

/** Finds the views of the window's layout. */
class FxViewHolder(val itemView: View) {
    fun <T : View> getView(id: Int): T? = itemView.findViewById(id)
}

abstract class FloatingView(context: Context) : FxBasicContainerView(context) {
    val containerView: FrameLayout get() = this
    var viewHolder: FxViewHolder? = null
        protected set
}

class FloatingXView(private val helper: FxHelper, context: Context) : FloatingView(context) {
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun initView() {
        val density = resources.displayMetrics.density
        val child = LayoutInflater.from(context).inflate(helper.layoutRes, this, false)
        addView(child)
        viewHolder = FxViewHolder(child)
        val pad = helper.padding
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            helper.gravity.value
        ).apply {
            leftMargin = (pad.left * density).toInt()
            topMargin = (pad.top * density).toInt() + helper.statusBarHeight
            rightMargin = (pad.right * density).toInt()
            bottomMargin = (pad.bottom * density).toInt() + helper.navigationBarHeight
        }
        translationX = helper.offsetX * density
        translationY = helper.offsetY * density
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!helper.isDraggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX; downY = ev.rawY; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = android.view.ViewConfiguration.get(context).scaledTouchSlop
                if (Math.abs(ev.rawX - downX) > slop || Math.abs(ev.rawY - downY) > slop) dragging = true
            }
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!helper.isDraggable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                translationX += event.rawX - downX
                translationY += event.rawY - downY
                downX = event.rawX; downY = event.rawY
            }
            // On release the window stays wherever the finger left it, and the drag is not held
            // inside the screen; FloatingX itself can snap the window to the edge its adsorb
            // settings name and keeps it in bounds.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }
}
