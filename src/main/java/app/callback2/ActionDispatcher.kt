/*
 * Passes three framework callbacks to the object held in target, casting it to the type each
 * callback expects. Tab titles go to a ReadNewsActivity pager, the location-permission result goes
 * to a CitySearchFragment, and pull-to-refresh goes to either a RepliesListActivity or a
 * LocalNewsFragment. Only onRefresh looks at kind. The other two callbacks assume target has the
 * matching type, so a mismatched target throws a ClassCastException when the callback fires.
 */
package app.callback2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import androidx.core.content.ContextCompat
import app.ui.dispatch.PermissionUtils
import app.home.jobs.CitySearchFragment
import city.location.CityLocator
import app.localnews.LocalNewsFragment
import app.util.Analytics

/**
 * kind selects the receiver in onRefresh: 6 reloads replies, and any other value refreshes the
 * local news fragment.
 */
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Boolean>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        target as ReadNewsActivity
        // Position 1 gets the video title, while position 0 and every other position get the news
        // title, so a third tab would also read as news.
        tab.text = if (i != 0) {
            when (i) {
                1 -> target.getString(R.string.App_Home_Video)
                else -> target.getString(R.string.App_Tab_News)
            }
        } else {
            target.getString(R.string.App_Tab_News)
        }
    }

    override fun onActivityResult(o: Boolean) {
        val u = target as CitySearchFragment
        val requireActivity = u.requireActivity()
        // The permission is missing and no rationale is to be shown, so the user is sent to the
        // permission guide screen instead of being asked again.
        if (ContextCompat.checkSelfPermission(requireActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
             && !PermissionUtils.shouldShowRationale(requireActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            val activityResultLauncher = u.settingsLauncher
            val intent = Intent(NewsApplication.INSTANCE, LocationPermissionGuideActivity::class.java)
            intent.putExtra("from", "CityChoose")
            // If the fragment has no settings launcher, nothing is launched here.
            if (activityResultLauncher == null) {
            } else {
                activityResultLauncher.launch(intent)
            }
        } else if (ContextCompat.checkSelfPermission(NewsApplication.INSTANCE, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Analytics.logEvent("Location_Permission_Opened", "location", "CityChoose")
            Analytics.flush()
            CityLocator.chooseLocation(u.requireActivity())
        } else {
            // The permission is denied but a rationale may still be shown, so CityLocator is sent
            // a location event with -1 instead of choosing a city.
            CityLocator.sendLocationEvent(-1, "")
        }
    }

    override fun onRefresh() {
        when (kind) {
            6 -> (target as RepliesListActivity).loadComments(true)
            else -> {
                (target as LocalNewsFragment).requestRefresh(1)
                // The refresh click is logged after requestRefresh(1), with the localized
                // home-local title as its From value.
                Analytics.logEvent("Sum_Refresh_Click", "From", target.getString(R.string.App_Home_Local))
            }
        }
    }

}
