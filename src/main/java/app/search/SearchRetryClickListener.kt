/*
 * Handles a retry click on the media search screen; the view's tag must be a Boolean.
 */
package app.search

import android.content.Intent
import android.provider.Settings
import android.view.View

class SearchRetryClickListener(private val fragment: SearchMediasFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // True sends the search key back into the keyword state to reload; false opens the
        // wireless settings screen.
        if (v.tag as Boolean) {
            fragment.loadingView?.visibility = View.GONE
            fragment.viewModel.keywordState.value = fragment.searchKey
        } else {
            // The flag is set even when no settings activity resolves.
            fragment.networkRefreshPending = true
            val context = fragment.requireContext()
            Intent(Settings.ACTION_WIRELESS_SETTINGS).takeIf {
                it.resolveActivity(context.packageManager) != null
            }?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}
