/*
 * Opens the city search screen from the fragment's host activity, passing 1.
 */
package app.localnews

import com.telrenia.android.localnews.ui.settings.LocationActivity

class LocationPickerLaunch(private val fragment: LocalFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        LocationActivity.startCitySearch(fragment.requireActivity(), 1)
    }
}
