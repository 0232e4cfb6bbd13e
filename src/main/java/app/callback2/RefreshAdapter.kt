package app.callback2

import app.callbacks2.PlaybackAnalyticsListener
import android.Manifest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import app.ui.dispatch.PermissionUtils
import app.util.Analytics as EventTracker
import app.ui.dialog.CalendarPermissionDialog
import app.data.store.PlayerContract
import v1.ListenerGroup
import app.feed.follow.FollowNewsFragment

class RefreshAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : ListenerGroup.Event<Any?>,
    ActivityResultCallback<ActivityResult?>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult?) {
        target as CalendarPermissionDialog
        val application = NewsApplication.INSTANCE
        // The event is logged only when both calendar permissions are held.
        if (PermissionUtils.hasPermissions(
                application,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )) {
            EventTracker.logEvent("Calendar_Permission_Opened")
        }

        // g() runs whatever the permission outcome.
        target.g()
    }

    override fun invoke(listener: Any?) {
        // Only kind 0 uses target, which must then be a PlaybackSnapshot; every other kind ignores
        // it.
        when (kind) {
            0 -> {
                target as PlaybackSnapshot
                listener as PlayerContract.Listener
                listener.onLoadingChanged()
                listener.onIsLoadingChanged(target.isLoading)
            }
            else -> (listener as PlaybackAnalyticsListener).onDrmKeysLoaded()
        }
    }

    override fun onRefresh() {
        val fragment = target as FollowNewsFragment
        fragment.refreshData()
        // From carries the localized follow-tab label, so the logged value depends on the app
        // language.
        EventTracker.logEventWithParam("Sum_Refresh_Click", "From", fragment.getString(R.string.App_Home_Follow))
    }
}
