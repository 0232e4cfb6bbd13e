/*
 * Click handler for the follow-city tip: it logs the tap, runs the tip's close callback, then
 * dismisses the tip.
 */
package app.popup

import android.view.View
import app.util.Analytics

class FollowCityClick(
    private val tip: CityFollowTipPop
) : (View) -> Unit {
  override fun invoke(view: View) {
    Analytics.logEvent2("CrimeMap_FollowCity_Click")
    tip.onCloseCallback?.invoke()
    tip.dismiss()
  }
}
