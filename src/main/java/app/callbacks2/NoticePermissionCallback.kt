package app.callbacks2

import app.callbacks2.b_2
import android.app.NotificationManager
import androidx.fragment.app.Fragment
import app.util.Analytics
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.ListenerSet
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.service.FCMService

/**
 * Handles the notification permission result; [keyId] selects the listener call made in [invoke].
 */
class NoticePermissionCallback(
    val fragment: Any,
    val manager: Any,
    val keyId: Int,
) : v1.j_2.a_2<Any>, ListenerSet.Event<Any>,
    androidx.activity.result.b_2<Any> {

    override fun b(param: Any) {
        fragment as Fragment
        manager as NoticeManager
        param as androidx.activity.result.a_2
        // A detached fragment has no context, and in that case nothing happens.
        val context = fragment.context
        if (context != null &&
            (context.getSystemService("notification") as NotificationManager).areNotificationsEnabled()
        ) {
            // This runs when notifications are enabled at the time of the callback, whatever the
            // activity result itself holds.
            manager.removeHintItems()
            Analytics.reportNotificationUpEvents()
            FCMService.onNotificationEnabled()
            Analytics.logSubEvent("AllowNotice_Permission_Opened", "location", "ForYou-Top")
        }
    }

    /**
     * Key 0 calls D on the listener; any other key treats fragment and manager as the event time
     * and metadata.
     */
    override fun invoke(param: Any) {
        when (keyId) {
            0 -> {
                (param as b_2).D()
            }

            else -> {
                AnalyticsCollector.O(
                    fragment as AnalyticsListener.EventTime,
                    manager as Metadata,
                    param as AnalyticsListener
                )
            }
        }
    }
}
