/*
 * Handles three click targets by mode: a player option row, the search-post error view, and the
 * search empty view. Mode 1 mirrors the other error views: a true tag hides mediaListener and
 * reloads, and a false tag flags the settings request and opens wireless settings.
 */
package app.ui.action

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.media3.ui.PlayerControlView
import app.comment2.SearchEmptyView
import app.search.SearchPostFragment
import app.util.isRapidTap

class SettingsActionListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val optionHolder = this.target as PlayerControlView.f_2
                val owner = optionHolder.`this$0`
                // The row's adapter position picks the call on the owner: rows 0 and 1 call e with
                // z or B plus S, which must be non-null or !! throws; any other row dismisses D.
                when (optionHolder.bindingAdapterPosition) {
                    0 -> owner.e(owner.z, owner.S!!)
                    1 -> owner.e(owner.B, owner.S!!)
                    else -> owner.D.dismiss()
                }
            }
            1 -> {
                val searchPostFragment = this.target as SearchPostFragment
                // The tag tells whether the error view offers a retry or the network settings
                if (v.tag as Boolean) {
                    searchPostFragment.mediaListener?.setVisibility(8)
                    searchPostFragment.reloadSearch()
                    return
                }
                searchPostFragment.networkSettingsRequested = true
                val requireContext = searchPostFragment.requireContext()
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                // Starting is skipped when no activity handles the settings action, and the flag
                // is already set either way.
                if (intent.resolveActivity(requireContext.packageManager) != null) {
                    intent.addFlags(268435456)
                    requireContext.startActivity(intent)
                }
            }
            else -> {
                val searchEmptyView = this.target as SearchEmptyView
                // Clearing is skipped whenever isRapidTap() returns true.
                if (!isRapidTap()) {
                    searchEmptyView.binding.input.setText("")
                }
            }
        }
    }
}
