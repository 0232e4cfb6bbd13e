/*
 * Turns a CitySearchFragment's activity result into location selection, and a ReadNewsFragment's
 * refresh into reloading its read-news list. The target must be the fragment that matches the
 * callback being used.
 */
package app.callback2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.jobs.CitySearchFragment
import app.util.Analytics
import city.location.CityLocator
import ui.me.read.ReadNewsFragment

public class FragmentCallback(@JvmField val target: Any?) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as CitySearchFragment
        val context = fragment.requireContext()
        // Zero is PackageManager.PERMISSION_GRANTED. The ActivityResult itself is never read, and
        // chooseLocation runs whether or not the permission was granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            Analytics.logSubEvent("Location_Permission_Opened", "location", "CityChoose")
            Analytics.reportLocationUpEvent()
        }
        CityLocator.Companion.chooseLocation(fragment.requireActivity())
    }

    override fun onRefresh() {
        (target as ReadNewsFragment).viewModel.getReadNewList()
    }
}
