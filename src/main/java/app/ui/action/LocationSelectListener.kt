package app.ui.action

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.search.SearchNewsFragment
import app.ui.binding.KeypadBinding

class LocationSelectListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                val keypadBinding = this.target as KeypadBinding
                // Both inputs get fixed values here too, with the negative one in inputTwo and the
                // positive one in inputOne.
                keypadBinding.inputTwo.setText("-79.3733")
                keypadBinding.inputOne.setText("43.7417")
            }
            else -> {
                val match = this.target as SearchNewsFragment
                // The tag tells whether the error view offers a retry or the network settings
                if (v.tag as Boolean) {
                    match.networkErrorView?.setVisibility(View.GONE)
                    match.scheduleRefresh()
                    return
                }
                // The flag is set even when no settings activity resolves and nothing opens.
                match.networkSettingsRequested = true
                val requireContext = match.requireContext()
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                if (intent.resolveActivity(requireContext.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireContext.startActivity(intent)
                }
            }
        }
    }
}

/** Set when the error view opened the wireless settings: the search refreshes once the network is back. */
private var SearchNewsFragment.networkSettingsRequested: Boolean
    get() = needRefresh
    set(value) { needRefresh = value }
