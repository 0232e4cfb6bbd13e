/*
 * The result's code and data are ignored; only the kind and the current coarse-location grant
 * decide whether CityLocator runs.
 */
package callbacks

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import city.location.CityLocator
import com.telrenia.android.localnews.ui.settings.LocationActivity

/** Back on LocationActivity from the location settings (kind 7): locate when the permission is there. */
class FunctionObserver(private val activity: LocationActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Checked at return time, so leaving settings without granting access starts no location
        // attempt.
        if (kind == 7 && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            CityLocator.locate(activity)
        }
    }
}
