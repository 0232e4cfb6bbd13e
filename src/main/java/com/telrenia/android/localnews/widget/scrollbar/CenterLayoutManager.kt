/*
 * Horizontal layout manager whose smooth scroll centers the target item instead of just bringing
 * it into view.
 */
package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A horizontal list whose smooth scroll brings the chosen item to the middle. */
class CenterLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Distance from the view's center to the box's center: box 0 to 1000 and view 100 to
            // 300 give 500 - 200 = 300; snapPreference is ignored.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
