package app.ui.dialog

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.localnews.NewsPreferenceFragment

/**
 * The preference feed's no-network retry: with the network back (tag true) it hides the empty
 * view and reloads; otherwise it opens the wireless settings, and the page reloads on the next
 * network-change event (needRefreshOnNetwork).
 */
class ToggleSettingsClickListener(private val fragment: NewsPreferenceFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.tag as Boolean) {
            fragment.emptyView?.visibility = View.GONE
            fragment.scheduleReload()
            return
        }
        fragment.needRefreshOnNetwork = true
        val context = fragment.requireContext()
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
