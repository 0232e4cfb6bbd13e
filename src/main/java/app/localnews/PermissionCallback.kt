/*
 * Handles a permission result for one list item: a grant starts city location, while a denial
 * opens city search or removes that item.
 */
package app.localnews

import city.location.CityLocator
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.settings.LocationActivity

class PermissionCallback(
    private val fragment: RefreshableHost,
    private val data: Any,
    private val newsList: List<NewsModel>,
) : app.permission.PermissionCallback {
    /**
     * The removal path casts data to NewsModel, so data of any other type throws.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // With doNotAskAgain the location screen opens instead of removing data from newsList.
        if (doNotAskAgain)
            LocationActivity.startCitySearch(fragment.requireActivity(), 1)
        else
            fragment.removeItem(data as NewsModel, newsList)
    }

    /**
     * Runs even when allGranted is false, so a partial grant also starts location.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        CityLocator.locate(fragment.requireActivity())
    }
}
