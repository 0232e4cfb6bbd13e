package callbacks

import androidx.activity.result.ActivityResultCallback
import city.location.CityLocator
import com.telrenia.android.localnews.ui.settings.LocationActivity

/** The location-permission answer on LocationActivity: once granted, the city is located. */
class PermissionResultCallback(private val activity: LocationActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            CityLocator.locate(activity)
        }
    }
}
