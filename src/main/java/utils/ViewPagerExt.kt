package utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// The home pager's pages are whole feeds: its inner list shows no over-scroll glow at the ends.
fun ViewPager2.optimize() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}
