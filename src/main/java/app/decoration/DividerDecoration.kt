/*
 * Draws a line above each list row from startPosition on, or a taller band for rows that a
 * DividerRule marks as headers. getItemOffsets reserves that height at the top of each row, and
 * onDraw paints into the same gap, so both run the same checks in the same order: skip rows before
 * startPosition, skip rows the filter rejects, then choose band or line. Most extra properties are
 * aliases that only read and write headerFilter, leftInset, rightInset or dividerHeight. A single
 * Paint is shared, and its colour is switched before each rectangle.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.telrenia.android.localnews.jp.R
import androidx.core.content.ContextCompat

class DividerDecoration(
  val context: Context,
  var dividerHeight: Int,
  val color: Int
) : RecyclerView.ItemDecoration() {

  /**
   * Shared by every drawRect, so drawHeader sets its colour before each rectangle, because the
   * header and border passes change it.
   */
  val paint = Paint().apply { color = this@DividerDecoration.color }
  /**
   * Rows whose adapter position is below this get no gap and no drawing; the default 1 leaves the
   * first row bare, and RecyclerView.NO_POSITION (-1) is skipped as well.
   */
  var startPosition = 1
  val headerHeight = 6.dpToPx().toInt()
  var leftInset = 0
  var rightInset = 0
  /**
   * Backing field for all the filter aliases; null means every row from startPosition gets a plain
   * divider.
   */
  var headerFilter: DividerCheck? = null
  // The screens set the filter and the insets under these names too.
  var dividerCheck: DividerCheck?
    get() = headerFilter
    set(value) { headerFilter = value }
  var dividerRule: DividerCheck?
    get() = headerFilter
    set(value) { headerFilter = value }
  var check: DividerCheck?
    get() = headerFilter
    set(value) { headerFilter = value }
  var paddingLeft: Int
    get() = leftInset
    set(value) { leftInset = value }
  var paddingStart: Int
    get() = leftInset
    set(value) { leftInset = value }
  var marginStart: Int
    get() = leftInset
    set(value) { leftInset = value }
  var paddingRight: Int
    get() = rightInset
    set(value) { rightInset = value }
  var paddingEnd: Int
    get() = rightInset
    set(value) { rightInset = value }
  var marginEnd: Int
    get() = rightInset
    set(value) { rightInset = value }
  var dividerInsetStart: Int
    get() = leftInset
    set(value) { leftInset = value }
  var dividerInsetEnd: Int
    get() = rightInset
    set(value) { rightInset = value }
  // one value for both insets
  var margin: Int
    get() = leftInset
    set(value) { leftInset = value; rightInset = value }
  /**
   * Zero means no border strips; any other colour fills the inset areas beside each divider.
   */
  var borderColor = 0
  // SafetyMapActivity sets which list the decoration serves (1 search results, 2 the city list).
  var type = 0
  // LocationActivity sets the line height and start inset under these names.
  var dividerSize: Int
    get() = dividerHeight
    set(value) { dividerHeight = value }
  var startPadding: Int
    get() = leftInset
    set(value) { leftInset = value }

  /**
   * Paints from child.top minus the height up to child.top, inside the gap getItemOffsets
   * reserved. Example: with child.top 100 and dividerHeight 2, it paints 98 to 100, narrowed by
   * the insets; a header with headerHeight 12 paints 88 to 100 across the full width.
   */
  fun drawHeader(canvas: Canvas, child: View, isHeader: Boolean) {
    var left = child.left
    var right = child.right
    var top = child.top
    var bottom = child.top
    if (isHeader) {
      paint.color = ContextCompat.getColor(context, R.color.c2)
      top -= headerHeight
    } else {
      paint.color = color
      left = child.left + leftInset
      right = child.right - rightInset
      top -= dividerHeight
    }
    canvas.drawRect(
      left.toFloat(),
      top.toFloat(),
      right.toFloat(),
      bottom.toFloat(),
      paint
    )
    // Fills the strips the insets left empty, from child.left to left and from right to
    // child.right; for a header both strips have zero width.
    if (borderColor != 0) {
      paint.color = borderColor
      canvas.drawRect(
        child.left.toFloat(),
        top.toFloat(),
        left.toFloat(),
        bottom.toFloat(),
        paint
      )
      canvas.drawRect(
        right.toFloat(),
        top.toFloat(),
        child.right.toFloat(),
        bottom.toFloat(),
        paint
      )
    }
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val position = parent.getChildAdapterPosition(view)

    if (position < startPosition) {
      return
    }

    // With no filter this yields null rather than false, so only a filter that returns false
    // removes the gap.
    if (headerFilter?.invoke(position) == false) {
      outRect.top = 0
      return
    }

    // Must choose the same branch as onDraw; otherwise the drawn band and the reserved gap differ
    // in height, so the band overlaps the row or leaves a blank strip.
    when (val headerFilter = headerFilter) {
      null -> {
        outRect.top = dividerHeight
      }

      is DividerRule -> {
        if (headerFilter.isHeader(position)) {
          outRect.top = headerHeight
        } else {
          outRect.top = dividerHeight
        }
      }

      else -> {
        outRect.top = dividerHeight
      }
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

      // Same rules as getItemOffsets, so a row that gets no gap is also not drawn over.
      if (headerFilter?.invoke(position) == false) {
        continue
      }

      when (val headerFilter = headerFilter) {
        null -> {
          drawHeader(canvas, child, false)
        }

        is DividerRule -> {
          if (headerFilter.isHeader(position)) {
            drawHeader(canvas, child, true)
          } else {
            drawHeader(canvas, child, false)
          }
        }

        else -> {
          drawHeader(canvas, child, false)
        }
      }
    }
  }

  // false means the item at this position gets no divider; callers override one of the two
  // spellings (shouldSkip is its opposite)
  interface DividerCheck {
    fun shouldDrawDivider(position: Int): Boolean = !shouldSkip(position)
    fun shouldSkip(position: Int): Boolean = !shouldDrawDivider(position)
    /**
     * Lets the decoration call a filter as headerFilter(position); it forwards to
     * shouldDrawDivider.
     */
    operator fun invoke(position: Int): Boolean = shouldDrawDivider(position)
  }

  // true means the item at this position gets the header band instead of a plain divider
  interface DividerRule : DividerCheck {
    fun isSpecialDivider(position: Int): Boolean = false
    /**
     * Defaults to isSpecialDivider, so an implementer may override either one; with neither
     * overridden, no row is a header.
     */
    fun isHeader(position: Int): Boolean = isSpecialDivider(position)
  }
}
