/*
 * Click handler that runs the tip's close callback, if any, before dismissing it.
 */
package app.popup

import android.view.View

internal class CloseClickAction(private val popup: SafeMapSwitchCityTipPop) : (View) -> Unit {
    override fun invoke(view: View) {
        popup.onCloseCallback?.invoke()
        popup.dismiss()
    }
}
