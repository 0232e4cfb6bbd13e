/*
 * On dismiss, restores the owner's saved status bar color unless it is 0, then invokes the owner's
 * onDismiss callback.
 */
package app.popup

import android.widget.PopupWindow
import app.util.setStatusBarColor

class PopDismissListener(
    private val owner: AddWeatherDeskWidgetTipPop,
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (owner.savedStatusBarColor != 0) {
            owner.getActivity().setStatusBarColor(owner.savedStatusBarColor)
        }
        owner.onDismiss.invoke()
    }
}
