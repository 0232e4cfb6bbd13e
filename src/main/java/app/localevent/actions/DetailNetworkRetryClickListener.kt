/*
 * Retry click handler for the event detail screen's empty state: with a network it hides the empty
 * view and calls loadEvents(true); without one it flags the activity and opens the system wireless
 * settings.
 */
package app.localevent.actions

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.comment2.EmptyStateView2
import app.network.api2.NetworkChecker
import com.telrenia.android.localnews.ui.localevent.LocalEventDetailActivity

class DetailNetworkRetryClickListener(
    val rootView: EmptyStateView2,
    val activity: LocalEventDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (NetworkChecker.isNetworkAvailable(rootView.context)) {
            rootView.visibility = View.GONE
            activity.loadEvents(true)
        } else {
            // The flag is set before the settings intent is tried, so it is set even when no
            // settings screen resolves.
            activity.openedNetworkSettings = true
            val intent =
                Intent(Settings.ACTION_WIRELESS_SETTINGS)
            // The intent starts only if some app resolves it, so without one the click does
            // nothing more.
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
