/*
 * Handles clicks for three screens, chosen by mode and cast from target: mode 1 reports a retry to
 * a local expand holder, mode 2 opens city search from the location page, and any other mode, 0
 * included, drives the topic error view. There a true tag hides the loading view and queues a
 * refresh, and a false tag flags the settings request and opens wireless settings.
 */
package app.ui.action

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.topic.TopicNewsFragment
import app.util.Analytics
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import local.LocalExpandHolder

class LocationClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                val localExpandHolder = this.target as LocalExpandHolder
                localExpandHolder.onAction.invoke(v, "retry", NewsFeedTrackEvent.CLICK_EXPAND)
            }
            2 -> {
                val locationActivity = this.target as LocationActivity
                // The show event is logged only when getSourceName returns a name for fromSource;
                // a null result skips logging, but the search still opens.
                CitySearchActivity.getSourceName(locationActivity.fromSource)?.let {
                    Analytics.logSubEvent("Search_MoreCity_Show", "From", it)
                }
                locationActivity.finishLauncher.launch(
                    CitySearchActivity.createIntent(
                        locationActivity,
                        locationActivity.fromSource
                    )
                )
            }
            else -> {
                val topicNewsFragment = this.target as TopicNewsFragment
                // The tag tells whether the error view offers a retry or the network settings
                if (v.tag as Boolean) {
                    topicNewsFragment.loadingView?.setVisibility(View.GONE)
                    topicNewsFragment.enqueueRefresh()
                    return
                }
                // The flag is set even when no settings activity exists to open.
                topicNewsFragment.networkSettingsRequested = true
                val requireContext = topicNewsFragment.requireContext()
                val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                // The start is skipped when no activity handles the wireless settings action,
                // which avoids ActivityNotFoundException.
                if (intent.resolveActivity(requireContext.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireContext.startActivity(intent)
                }
            }
        }
    }
}
