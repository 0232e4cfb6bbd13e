/*
 * getItemOffsets reserves a gap before each item except the first, and onDraw paints that same
 * strip, so both must use the same size for each orientation. Orientation is read from a
 * LinearLayoutManager, and any other layout manager counts as vertical.
 */
package divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [dividerSize] in [color] between the items of a vertical list; a horizontal list takes
 * [hToVDistance] as its gap instead.
 */
class ColorDividerDecoration(
    val context: Context,
    val dividerSize: Int,
    val color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Defaults to dividerSize. Assign it after construction to give horizontal lists a different
     * gap.
     */
    var hToVDistance = dividerSize
    private val paint = Paint().apply { color = this@ColorDividerDecoration.color }

    private fun isHorizontal(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap. A view with no adapter position (-1) gets none either.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // The gap sits on the item's leading side: left when horizontal, top when vertical.
        if (isHorizontal(parent)) outRect.left = hToVDistance else outRect.top = dividerSize
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = isHorizontal(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            if (horizontal) {
                // Paints from hToVDistance left of the child to its left edge. For example, left
                // 100 with distance 8 fills x 92 to 100.
                canvas.drawRect((child.left - hToVDistance).toFloat(), child.top.toFloat(),
                    child.left.toFloat(), child.bottom.toFloat(), paint)
            } else {
                // For example, top 200 with dividerSize 2 fills y 198 to 200 across the child's
                // width.
                canvas.drawRect(child.left.toFloat(), (child.top - dividerSize).toFloat(),
                    child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
