/*
 * Puts a coloured strip of dividerWidth to the left of each item from startPosition on, with
 * optional extra space before the first item and after the last. getItemOffsets reserves the gaps,
 * and onDraw fills only the left strip.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
  val context: Context,
  val dividerWidth: Int,
  val color: Int
) : RecyclerView.ItemDecoration() {

  val paint = Paint().apply { color = this@ItemSpacingDecoration.color }

  var firstItemOffset = 0
  var lastItemOffset = 0
  var startPosition = 1

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)
    // A zero offset turns these off; with no adapter, the last index is -1 and matches nothing.
    if (firstItemOffset > 0 && position == 0) {
      outRect.left = firstItemOffset
    }
    if (lastItemOffset > 0 && position == (parent.adapter?.itemCount ?: 0) - 1) {
      outRect.right = lastItemOffset
    }
    // Runs after the first-item check, so with startPosition 0 the divider width replaces
    // firstItemOffset on item 0.
    if (position >= startPosition) {
      outRect.left = dividerWidth
    }
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDraw(canvas, parent, state)
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      val position = parent.getChildAdapterPosition(child)
      if (position < startPosition) {
        continue
      }
      // Example: child.left 200 and dividerWidth 4 fill 196 to 200 over the child's full height.
      val left = child.left - dividerWidth
      val right = child.left + 0
      val top = child.top + 0
      val bottom = child.bottom + 0
      paint.color = color
      canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }
  }
}
