package app.feed.follow

import android.view.View
import app.popup.BasePopup

/** Click handler for a popup's buttons; kind 1 (the close button) dismisses the popup. */
class PopClickListener(private val pop: BasePopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            pop.dismiss()
        }
    }
}
