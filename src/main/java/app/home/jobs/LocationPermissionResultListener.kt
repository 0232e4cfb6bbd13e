/*
 * Called with true, it shows the location guide at once. Otherwise it requests coarse location,
 * and LocationPermissionCallback handles the answer.
 */
package app.home.jobs

import app.permission.PermissionRequest

class LocationPermissionResultListener(private val fragment: CitySearchFragment) : (Boolean) -> Unit {
    override operator fun invoke(isGranted: Boolean) {
        if (isGranted) {
            fragment.`showLocationGuide`()
            return
        }
        PermissionRequest.from(fragment).let {
            it.permission("android.permission.ACCESS_COARSE_LOCATION")
            it.request(LocationPermissionCallback(fragment))
        }
    }
}
