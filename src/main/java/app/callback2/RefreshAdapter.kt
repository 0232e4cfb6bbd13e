/*
 * Handles two moments on news screens. After the calendar permission page returns, it logs an
 * event if both calendar permissions are now held and then dismisses the dialog. On
 * swipe-to-refresh, it reloads the follow feed and logs the click with the follow tab's label as
 * its From value.
 */
package app.callback2

import android.Manifest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import app.ui.dispatch.PermissionUtils
import app.util.Analytics as EventTracker
import app.ui.dialog.CalendarPermissionDialog
import app.feed.follow.FollowNewsFragment

class RefreshAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    ActivityResultCallback<ActivityResult?>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult?) {
        target as CalendarPermissionDialog
        // Both the write and the read calendar permissions must be granted for the event to be
        // logged.
        if (PermissionUtils.hasPermissions(
                NewsApplication.INSTANCE,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )) {
            EventTracker.logEvent("Calendar_Permission_Opened")
        }

        // The dialog closes whatever the permission outcome.
        target.dismissDialog()
    }

    override fun onRefresh() {
        val fragment = target as FollowNewsFragment
        fragment.refreshFeed()
        EventTracker.logEventWithParam("Sum_Refresh_Click", "From", fragment.getString(R.string.App_Home_Follow))
    }
}
