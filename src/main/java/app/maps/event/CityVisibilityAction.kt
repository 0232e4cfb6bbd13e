/*
 * Runs only while forCity is 1: it sets forCity to 2, which always leaves the city card GONE, then
 * reloads the report data.
 */
package app.maps.event

import android.view.View
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity

class CityVisibilityAction(
    private val activity: SafetyReportActivity
) : Function0<Unit>{

    override fun invoke() {
        if (activity.forCity != 1) return

        activity.apply {
            forCity = 2
            binding.cardCity.visibility = if (forCity == 1) View.VISIBLE else View.GONE
            loadData()
        }
    }
}
