/*
 * Wraps one target and an integer kind into a Runnable. run() casts the target to the type that
 * kind expects and performs a one-step task on it. Any kind above 2 shows the reward ad.
 */
package app.dispatch

import app.callback2.ActionCallback
import app.ads.bigo.BigoRewardAdapter
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import app.ui.binding.SearchPanelBinding2
import events.EventSource
import app.util.hideKeyboard

/** Runs one of several small tasks on [target], chosen by [kind]. */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = target as androidx.media3.exoplayer.drm.DefaultDrmSessionManager.a_2
                // The v flag makes this cleanup happen at most once, and it is set only after the
                // removal.
                if (!session.v) {
                    session.u?.c(session.n); session.w.b.remove(session); session.v = true
                }
            }
            1 -> {
                val source = target as EventSource
                // Passes the work on to the source's own executor instead of running it on this
                // thread.
                source.executor.execute(ActionCallback(source, 1))
            }
            2 -> {
                val activity = target as CitySearchActivity
                hideKeyboard(activity)
                (activity.binding as SearchPanelBinding2).searchInput.setText("")
            }
            else -> {
                val adapter = target as BigoRewardAdapter
                adapter.rewardVideoAd.show()
            }
        }
    }
}
