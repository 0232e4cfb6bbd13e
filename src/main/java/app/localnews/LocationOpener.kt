/*
 * Opens the city search screen from the host's activity; requireActivity throws if the host is not
 * attached.
 */
package app.localnews

import com.telrenia.android.localnews.ui.settings.LocationActivity

class LocationOpener(
    private val fragment: RefreshableHost,
) : () -> Unit {
    override fun invoke() {
        LocationActivity.startCitySearch(fragment.requireActivity(), 1)
    }
}
