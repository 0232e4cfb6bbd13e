/*
 * Click handler that launches the fragment's permission launcher for coarse location, skipped when
 * null.
 */
package app.home.jobs

import android.Manifest
import android.view.View

class RequestLocationPermission(val cityName: CitySearchFragment) : (View) -> Unit{

    override fun invoke(view: View) {
        cityName.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

}
