/*
 * Handles the location-permission result on the guide screen, titles tabs for MainLocalFragment
 * and refreshes the nearby news list, each by casting target to its own type. On a denial, the
 * permission result logs a reject event and moves on to the language config step. On a grant, it
 * stores a flag in MMKV, logs an agree event, starts location selection and plays the geo
 * animation.
 */
package app.callback2

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import app.ui.dispatch.PermissionUtils
import home.MainLocalFragment
import city.location.CityLocator
import app.localfeed.LocalNewsFragment as NearbyNewsFragment
import app.util.Analytics

class SwipeRefreshListener(
    @JvmField val target: Any
) : TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        val u = target as NewGuideLocationActivity

        if (ContextCompat.checkSelfPermission(u, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && !PermissionUtils.shouldShowRationale(u, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            // A denial with no rationale to show and the plain denial in the else branch below
            // take the same path: log the reject event, then request the language config.
            Analytics.logEvent("LocationpermissionsDialoge_Reject_Click", "From", u.source)

            u.requestLanguageConfig()
            return
        }

        if (ContextCompat.checkSelfPermission(u.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                // A failure to save the flag is caught, so the agree event, location selection and
                // animation still run.
                MMKV.defaultMMKV().encode("location_permisson_key", true)
            } catch (e: Exception) {
                e.toString()
            }
            Analytics.logEvent("LocationpermissionsDialoge_Agree_Click", "From", u.source)

            CityLocator.chooseLocation(u)

            u.showGeoAnimation()
        } else {
            Analytics.logEvent("LocationpermissionsDialoge_Reject_Click", "From", u.source)

            u.requestLanguageConfig()
        }


    }

    override fun onConfigureTab(view: TabLayout.Tab, i: Int) {
        target as MainLocalFragment

        view.text = if (i == 0) {
            CityLocator.getDisplayCityName2()
        } else {
            // Tabs after the first index into followedCities, shifted by tabOffset. For example,
            // with tabOffset 1, tab 2 shows followedCities[1]. An index outside the list throws.
            val followCityListItem = MainLocalFragment.followedCities[i - target.tabOffset]
            (followCityListItem as FollowCityListItem).getShowName()
        }
    }

    override fun onRefresh() {
        (target as NearbyNewsFragment).refreshNews(1)
    }

}
