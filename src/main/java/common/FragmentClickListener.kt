package common

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.localnews.LocalNewsFragment
import app.network.api2.NetworkChecker

/**
 * Clicks of the local page's views, by kind. Kind 1 is the no-network view's retry: with the
 * network back it hides the view and refreshes; otherwise it opens the wireless settings and the
 * page refreshes on the next network-change event (pendingRefresh).
 */
class FragmentClickListener(private val fragment: LocalNewsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                if (NetworkChecker.isNetworkAvailable(v.context)) {
                    fragment.emptyHintView?.visibility = View.GONE
                    fragment.requestRefresh(0)
                    return
                }
                fragment.pendingRefresh = true
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                if (intent.resolveActivity(v.context.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    v.context.startActivity(intent)
                }
            }
        }
    }
}
