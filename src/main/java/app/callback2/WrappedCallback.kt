/*
 * Adapts one target object to several callback interfaces. Each override casts target to the
 * single type it serves, so an instance works only for the callbacks that match its target. Most
 * overrides just delegate: a cursor's rows are marked in a store, a notification-permission result
 * hides the weather notice, and paid ad values are logged and reported. Playback,
 * download-requirement and output-buffer events are forwarded to the target.
 */
package app.callback2

import android.app.NotificationManager
import android.database.Cursor
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.binding.WeatherDetailBinding2
import app.util.Analytics
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import ad.info.AdPaid
import obvenor.AdHelper
import obvenor.RewardedLoadCallback

public class WrappedCallback(@JvmField val target: Any?) : v1.j_2.a_2,
    com.applovin.exoplayer2.c.i_2.a_2, i9.r_2.a_2, RequirementsWatcher.Listener, ActivityResultCallback<ActivityResult>,
    OnPaidEventListener {

    override fun apply(value: Any?): Any? {
        val store = target as i9.r_2
        val cursor = value as Cursor
        // The loop visits every row from the cursor's current position onward, passing column 0 as
        // an int and column 1 as a string. An empty cursor makes no calls, and the method always
        // returns null.
        while (cursor.moveToNext()) {
            val number = cursor.getInt(0)
            val text = cursor.getString(1)
            store.e(number, e9.c_2.a_2.MAX_RETRIES_REACHED, text)
        }
        return null
    }

    /**
     * The result code is ignored and only the current notification setting is checked, so nothing
     * changes while notifications stay disabled.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as WeatherDetailActivity
        val notificationManager = activity.getSystemService("notification") as NotificationManager
        if (notificationManager.areNotificationsEnabled()) {
            // Notifications are allowed now, so the notice views are no longer needed
            val noticeLayout: View = (activity.binding as WeatherDetailBinding2).noticeLayout.root
            noticeLayout.visibility = View.GONE
            val noticeLine: View = (activity.binding as WeatherDetailBinding2).noticeLine
            noticeLine.visibility = View.GONE
            FCMService.Companion.onNotificationsEnabled()
            Analytics.logSubEvent("AllowNotice_Permission_Opened", "location", "Weather")
            Analytics.reportNotificationUpEvents()
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        val callback = target as RewardedLoadCallback
        callback.loader.ad.responseInfo
        val paid: AdPaid = AdHelper.toAdPaid(4, adValue)
        // The same AdPaid is both logged and reported.
        callback.loader.logPaidEvent(paid)
        callback.loader.reportPaidEvent(paid)
    }

    override fun invoke(listener: Any?) {
        val info = target as z1.x1_2
        (listener as s1.q0_2.c_2).onPlaybackSuppressionReasonChanged(info.m)
    }

    override fun onRequirementsStateChanged(
        requirementsWatcher: RequirementsWatcher,
        notMetRequirements: Int
    ) {
        // The watcher and notMetRequirements are passed on unchanged.
        DownloadManager.a(target as DownloadManager, requirementsWatcher, notMetRequirements)
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.c.i_2) {
        com.applovin.exoplayer2.i.c_2.a(
            target as com.applovin.exoplayer2.i.c_2,
            outputBuffer as com.applovin.exoplayer2.i.k_2
        )
    }
}
