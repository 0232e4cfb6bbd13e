/*
 * Maps several unrelated callback interfaces onto one target object. kind picks the receiver only
 * in onRefresh and onComplete, and every other callback casts target to one fixed type. The
 * activity result always starts location selection, and applyRefreshRate derives frame timing for
 * a FrameTimer from the display's refresh rate.
 */
package app.callback2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Display
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.settings.LocationActivity
import common.ListenerRegistry
import common.Logs
import androidx.core.content.ContextCompat
import instrument.ReportFiles
import city.location.CityLocator
import media.PlayerContract
import media.TrackInfo
import messaging.WakefulIntents
import render.FrameTimer
import report.ErrorReport
import app.topic.TopicNewsFragment
import app.util.Analytics
import widget.PullRefreshLayout

class DispatchListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ListenerRegistry.RegistryListener,
    FrameTimer.DisplayMonitor.Listener,
    com.facebook.internal.r_2.a_2,
    OnCompleteListener<Any?>,
    PullRefreshLayout.OnRefreshListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any> {

    override fun onRefresh() {
        when (kind) {
            6 -> (target as MyContentCommentFragment).loadContent(true)
            else -> (target as TopicNewsFragment).enqueueRefresh()
        }
    }

    override fun onActivityResult(o: Any?) {
        val u = target as LocationActivity
        if (ContextCompat.checkSelfPermission(u, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Analytics.logEvent("Location_Permission_Opened", "location", "CityChoose")
            Analytics.flush()
        }
        // Location selection starts whether or not the permission was granted; only the analytics
        // event depends on the grant.
        CityLocator.chooseLocation(u)
    }

    override fun onComplete(it: Task<Any?>) {
        when (kind) {
            // Kind 3 treats target as an Intent to complete, and any other kind runs target as a
            // function with no arguments.
            3 -> WakefulIntents.complete(target as Intent)
            else -> (target as Function0<*>).invoke()
        }
    }

    override fun invoke(o: Any?) {
        (o as PlayerContract.Listener).onTracksChanged(target as TrackInfo)
    }

    /**
     * The message is wrapped in an ErrorReport and written to its file only when enabled is true
     * and the report has a non-null message and timestamp. Any exception while building or writing
     * the report is caught and ignored.
     */
    override fun a(enabled: Boolean) {
        val message = target as String
        if (enabled) {
            try {
                val event = ErrorReport(message)
                event.message?.also { params ->
                    event.timestamp?.also { eventValues ->
                        ReportFiles.write(event.fileName, event.toString())
                    }
                }
            } catch (th: Exception) {
            }
        }
    }

    override fun applyRefreshRate(display: Display?) {
        target as FrameTimer
        if (display != null) {
            val rate = display.refreshRate
            // The interval is nanoseconds per frame and the limit is 80% of it. For example, 60 Hz
            // gives 1e9 / 60 = 16666666 ns, and the limit is 16666666 * 80 / 100 = 13333332 ns.
            target.frameInterval = (1.0E09 / rate).toLong()
            target.frameLimit = target.frameInterval * 80L / 100L
            return
        }
        Logs.warn("Unable to query display refresh rate")
        // Without a display, both fields get the same fixed constant instead of a value derived
        // from a refresh rate.
        target.frameInterval = -9223372036854775807L
        target.frameLimit = -9223372036854775807L
    }

}
