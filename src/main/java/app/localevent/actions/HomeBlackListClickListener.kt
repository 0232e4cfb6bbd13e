/*
 * Shared empty-state click handler for two screens, picked by kind: 0 is the local event home
 * screen, and any other value is the block list screen. In both, a retry hides the empty view and
 * reloads; otherwise the host is flagged and the system wireless settings open if some app
 * resolves them.
 */
package app.localevent.actions

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.comment2.EmptyStateView2
import app.news.list.BaseNotifyActivity
import app.network.api2.NetworkChecker
import com.telrenia.android.localnews.ui.localevent.LocalEventHomeActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity

class HomeBlackListClickListener(
    val rootView: EmptyStateView2,
    val host: BaseNotifyActivity<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The host must match kind: this cast, and the BlackListActivity one below, throw
                // ClassCastException otherwise.
                val activity = host as LocalEventHomeActivity
                // Kind 0 checks the network live, while the other branch relies on the view's tag.
                if (NetworkChecker.isNetworkAvailable(rootView.context)) {
                    rootView.visibility = View.GONE
                    activity.loadEvents(true)
                } else {
                    activity.openedNetworkSettings = true
                    val intent =
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                val activity = host as BlackListActivity
                // The clicked view's tag tells whether the network is available
                if (v?.tag as Boolean) {
                    rootView.visibility = View.GONE
                    // The block list reloads through loadData, not loadEvents.
                    activity.loadData()
                } else {
                    activity.openedNetworkSettings = true
                    val intent =
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Without an app resolving the settings intent, nothing opens.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
