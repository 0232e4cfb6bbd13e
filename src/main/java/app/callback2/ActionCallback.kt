/*
 * Serves as an activity-result and pull-to-refresh callback whose behavior depends on kind and on
 * the type of target. For results, kind 3 stores a picked City on a PostActivity and shows its
 * name, and any other kind finishes a LocalFollowCitySettingsActivity. Refresh ignores kind. A
 * target of the wrong type makes the cast throw ClassCastException.
 */
package app.callback2

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.localnews.RefreshableHost
import app.util.Analytics
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity

public class ActionCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            3 -> {
                val activity = target as PostActivity
                // A null result leaves the current city and its label unchanged.
                val city = result as City?
                if (city != null) {
                    activity.city = city
                    activity.binding.tvCity.setText(activity.city.cityName)
                }
            }
            else -> {
                val activity: Activity = target as LocalFollowCitySettingsActivity
                activity.finish()
            }
        }
    }

    override fun onRefresh() {
        val host = target as RefreshableHost
        host.refresh()
        Analytics.logSubEvent("Sum_Refresh_Click", "From", host.getString(R.string.App_Home_Foryou))
    }
}
