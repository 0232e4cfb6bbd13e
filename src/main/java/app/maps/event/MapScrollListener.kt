/*
 * Hides the soft keyboard on the map screen as soon as the user starts dragging the list.
 */
package app.maps.event

import androidx.recyclerview.widget.RecyclerView
import app.util.hideKeyboard
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class MapScrollListener(private val activity: SafetyMapActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the start of a drag acts here; settling and idle states are ignored, and any
        // throwable from hideKeyboard is printed, not rethrown.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            try {
                activity.hideKeyboard()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
