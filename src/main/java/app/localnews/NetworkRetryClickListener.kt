/*
 * Handles the retry tap on a listen-news error view. With a network it hides the error view and
 * runs reloadListenNews in the activity's lifecycle scope, so the reload is cancelled with the
 * activity's lifecycle. Without a network it sets openedNetworkSettings and opens the wireless
 * settings screen.
 */
package app.localnews

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.comment2.EmptyStateView2
import app.network.api2.NetworkChecker
import com.telrenia.android.localnews.ui.home.news.ListenNewsDetailActivity
import kotlinx.coroutines.launch

class NetworkRetryClickListener(
    val errorView: EmptyStateView2,
    val activity: ListenNewsDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The error view hides before reloading.
        if (NetworkChecker.isNetworkAvailable(errorView.context)) {
            errorView.setVisibility(View.GONE)
            activity.lifecycleScope.launch { activity.reloadListenNews() }
        } else {
            activity.openedNetworkSettings = true
            val intent = Intent("android.settings.WIRELESS_SETTINGS")
            // resolveActivity returns null when no app handles the settings action. Nothing is
            // started then, but openedNetworkSettings stays true.
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
