/*
 * Back-to-top click handler: logs an analytics sub-event, jumps the city list to row 0 and resets
 * the exposure tracker's scrolled distance.
 */
package app.localnews

import android.view.View
import app.ui.binding.CityListBinding
import app.util.Analytics

class ActionTopClickListener(
    private val binding: CityListBinding,
    private val fragment: LocalNewsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logSubEvent("Back_Top_Click", "From", "NewsList")
        binding.list.scrollToPosition(0)
        fragment.exposureTracker?.scrolledDistance = 0
    }
}
