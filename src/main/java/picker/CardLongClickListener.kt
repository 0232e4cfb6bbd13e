package picker

import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

/** A long press on LocationActivity's close button closes the screen too. */
class CardLongClickListener(private val activity: LocationActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.finish()
        return true
    }
}
