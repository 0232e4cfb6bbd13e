/*
 * Runnable that carries a third value, extra, and by kind reports a DRM session error with a
 * nullable exception, calls k and then f on target's b with a format and decoder reuse info, or
 * logs a show event for a recommended module in a news list. Each kind needs target, argument and
 * extra of the types it casts to.
 */
package app.callback2

import android.util.Pair
import androidx.media3.exoplayer.audio.c_2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import app.runtime.ValueHolder
import j2.MediaPeriodSource
import app.data.store.TrackFormat
import app.city.NewsModuleAdapter

class EventRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val extra: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as RateDialogFragment.Callback
                argument as Pair<*, *>
                val error = extra as Exception?
                target.`this$0`.listener.onDrmSessionManagerError(argument.first as Int?, argument.second as MediaPeriodSource.PeriodId?, error)
            }
            1 -> {
                target as c_2.a_2
                val format = argument as TrackFormat?
                val reuseInfo = extra as DecoderReuseInfo?
                target.b.k()
                target.b.f(format, reuseInfo)
            }
            else -> {
                target as NewsModuleAdapter
                argument as ValueHolder<*>
                extra as News
                // Maps the adapter's page key to the event's fragment id: foryouNews gives foryou,
                // localNews gives local, and any other key gives other.
                val fragmentId = when (target.pageKey) {
                    "foryouNews" -> "foryou"
                    "localNews" -> "local"
                    else -> "other"
                }
                RecommendModuleActionEvent.onEvent(fragmentId, argument.value as String, "show", extra)
            }
        }
    }
}
