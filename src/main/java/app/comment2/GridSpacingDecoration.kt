/*
 * An item decoration that spaces a two-column grid. It leaves the first item flush at the top when
 * that item is the recommend header, and gives the bottom item type no side spacing. For each
 * child it reads the view type to detect these items. Outer edges get verticalSpacing and inner
 * edges get half of horizontalSpacing.
 */
package app.comment2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.jp.R

class GridSpacingDecoration(
    val verticalSpacing: Int,
    val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Once a header item sets this flag, it stays true for every later call.
     */
    var hasRecommendHeader = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!

        if (adapter.itemCount <= 0) {
            return
        }

        if (parent.adapter?.getItemViewType(position) == R.layout.coupon_header_recommend) {
            hasRecommendHeader = true
        }

        if (!hasRecommendHeader || position != 0) {
            outRect.top = verticalSpacing
        }

        if (parent.adapter?.getItemViewType(position) == R.layout.item_bottom_common) {
            return
        }

        // With the header at position 0, every other position skips the flush-top case and the
        // parity sides swap. Example with vertical 20 and horizontal 10: position 2 gets left 5
        // and right 20, and position 3 gets left 20 and right 5.
        if (hasRecommendHeader) {
            if (position != 0) {
                if (position % 2 == 0) {
                    outRect.left = horizontalSpacing / 2
                    outRect.right = verticalSpacing
                } else {
                    outRect.left = verticalSpacing
                    outRect.right = horizontalSpacing / 2
                }
            }
        } else {
            if (position % 2 == 0) {
                outRect.left = verticalSpacing
                outRect.right = horizontalSpacing / 2
            } else {
                outRect.left = horizontalSpacing / 2
                outRect.right = verticalSpacing
            }
        }
    }
}
