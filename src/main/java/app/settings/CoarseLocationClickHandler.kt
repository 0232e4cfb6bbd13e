/*
 * On a click, asks the activity's permission launcher for coarse location access; nothing happens
 * while the launcher is null.
 */
package app.settings

import android.Manifest
import android.view.View
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class CoarseLocationClickHandler(private val activity: CitySearchActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
