package app.settings

import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Mirrors CitySearchLongClickListener for LocationActivity; the press is left to the view.
 */
class LocationLongClickListener(private val activity: LocationActivity) : View.OnLongClickListener {
    override fun onLongClick(click: View): Boolean {
        // Only reads the fragment manager; the long click is not consumed
        activity.supportFragmentManager
        return false
    }
}
