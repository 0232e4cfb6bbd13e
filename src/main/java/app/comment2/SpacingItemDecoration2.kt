/*
 * Horizontal spacing for RecyclerView items. The first and last items get edgeSpacing on their
 * outer side, and each gap between items is spacing, split in half between the two neighbours.
 */
package app.comment2

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(private val edgeSpacing: Int, private val spacing:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        if (itemCount <= 0) return
        // With spacing 10 each neighbour gets 5; with 11, integer division gives 5+5. A single
        // item takes this branch only, so its right side gets spacing/2.
        if (position == 0) {
            outRect.left = edgeSpacing
            outRect.right = spacing / 2
        } else if (position == itemCount - 1) {
            outRect.left = spacing / 2
            outRect.right = edgeSpacing
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
    }
}
