package app.localnews

import city.location.CityLocator
import app.permission.PermissionCallback
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.settings.LocationActivity

class LocationPermissionCallback(
    private val fragment: LocalNewsFragment,
    private val data: Any?,
    private val newsList: List<NewsModel>
) : PermissionCallback {

    /**
     * On a refusal for good, the location screen opens. On another refusal, the prompt item is
     * removed from the list passed in at request time.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            LocationActivity.startCitySearch(fragment.requireActivity(),1)
        } else {
            fragment.removeItem(data, newsList)
        }
    }

    /**
     * A grant asks CityLocator to locate using the host activity.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        CityLocator.locate(fragment.requireActivity())
    }
}
