package picker

import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

/** LocationActivity's close button (kind 0): closes the screen. */
class CardClickListener(private val activity: LocationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.finish()
        }
    }
}
