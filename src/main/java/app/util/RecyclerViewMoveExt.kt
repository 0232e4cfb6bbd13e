package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Jumps to [position] without animation, putting that row at the top of a linear list. */
fun RecyclerView.moveToPosition(position: Int) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) {
        manager.scrollToPositionWithOffset(position, 0)
    } else {
        scrollToPosition(position)
    }
}
