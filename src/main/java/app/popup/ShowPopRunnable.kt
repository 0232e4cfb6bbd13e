/*
 * Each run builds a new AddDeskWidgetTipPop for the activity and shows it against anchor, so two
 * runs make two separate popups.
 */
package app.popup

import android.view.View
import androidx.fragment.app.FragmentActivity

class ShowPopRunnable(
    private val view: View,
    private val activity: FragmentActivity,
    private val anchor: View
) : Runnable {
    override fun run() {
        val widgetTipPop = AddDeskWidgetTipPop(activity)
        widgetTipPop.showAsDropDown(anchor)
    }
}
