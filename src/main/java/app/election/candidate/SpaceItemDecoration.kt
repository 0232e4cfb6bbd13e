package app.election.candidate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels after each item, to its right and below it, so items laid out in rows or in
 * a wrapping flexbox keep the same gap from each other.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = space
        outRect.bottom = space
    }
}

/** The name the candidate summary holder uses. */
typealias SpacingItemDecoration = SpaceItemDecoration
