/*
 * Routes clicks for two screens through one listener, where the index passed at construction picks
 * both the callback and the type the receiver is cast to. Index 0 handles a
 * NewGuideLocationActivity's location button, and any other index shows a WeatherItem's QA tip.
 */
package app.splash

import android.view.View
import app.util.Analytics
import city.location.CityLocator
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.weather.widget.WeatherItem
import androidx.core.content.ContextCompat

/* synthetic */ class OnClickDispatcher(receiver: Any, callbackIndex: Int) : View.OnClickListener {

    val target: Any = receiver
    val kind: Int = callbackIndex

    override fun onClick(view: View) {
        // A receiver whose type does not match its index throws ClassCastException at the cast.
        when (kind) {
            0 -> onLocationNoClick(target as NewGuideLocationActivity, view)
            else -> onQaIconClick(target as WeatherItem, view)
        }
    }

    private fun onLocationNoClick(activity: NewGuideLocationActivity, view: View) {
        Analytics.logSubEvent("Location_No_Click", "From", activity.source)
        // 0 is PERMISSION_GRANTED, so with coarse location granted the city is located at once,
        // and otherwise the permission is requested.
        if (ContextCompat.checkSelfPermission(activity.applicationContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            CityLocator.locate(activity)
        } else {
            Analytics.logSubEvent("LocationpermissionsDialoge_Show", "From", activity.source)
            val activityResultLauncher = activity.permissionLauncher
            if (activityResultLauncher != null) {
                activityResultLauncher.launch("android.permission.ACCESS_COARSE_LOCATION")
            }
        }
    }

    private fun onQaIconClick(item: WeatherItem, view: View) {
        item.showIndexTip(item.context, item.binding.qaIcon)
    }
}
