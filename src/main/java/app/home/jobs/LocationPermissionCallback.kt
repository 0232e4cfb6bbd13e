/*
 * Permission callback: when location permission is granted, it asks CityLocator for a location
 * using the fragment's activity, and CitySelectionListener receives the result. A denial does
 * nothing.
 */
package app.home.jobs

import city.location.CityLocator
import app.permission.PermissionCallback

class LocationPermissionCallback(private val fragment: CitySearchFragment) : PermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        try {
            fragment.requireActivity().let {
                CityLocator().requestLocation(it, false, CitySelectionListener(fragment))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
