package app.home.jobs

import android.view.MotionEvent
import android.view.View
import com.google.android.material.tabs.TabLayout

/**
 * Tab touch listener — selects the tab on ACTION_UP and consumes every touch event.
 */
internal class TabTouchListener(
    private val tab: TabLayout.Tab,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            tab.select()
        }
        // Returning true consumes every event, so the view's own click and scroll handling never
        // runs.
        return true
    }
}
