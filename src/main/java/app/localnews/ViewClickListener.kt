package app.localnews

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.telrenia.android.localnews.ui.push.WeatherPushActivity

/**
 * kind 0 expects a LocalFragment target and any other kind a WeatherPushActivity. A mismatched
 * pair throws ClassCastException on click.
 */
class ViewClickListener(private val target: Any, private val kind: Int): View.OnClickListener{

    // Retries when the tag says so, otherwise opens the wireless settings
    private fun handleForYouClick(targetFragment: LocalFragment, clickedView: View) {
        // The tag must be a non-null Boolean, or this cast throws.
        val isNetworkAvailable = clickedView.tag as Boolean
        if (isNetworkAvailable) {
            targetFragment.emptyView?.setVisibility(View.GONE)
            targetFragment.requestRefresh()
            return
        }
        // The flag is set before the settings check, so it stays true even when no settings screen
        // can be opened.
        targetFragment.networkPromptShown = true
        val context = targetFragment.requireContext()
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        // Without a matching activity, startActivity would throw, so the click then does nothing.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> handleForYouClick(target as LocalFragment, v)
            else -> (target as WeatherPushActivity).finishActivity()
        }
    }
}
