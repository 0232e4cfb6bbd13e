package app.settings

import android.view.View
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/**
 * Apart from a getter call, this listener leaves the press entirely to the view.
 */
class CitySearchLongClickListener(private val activity: CitySearchActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Only reads the fragment manager; the long click is not consumed
        activity.supportFragmentManager
        return false
    }
}
