/*
 * Routes a click by kind. Kind 0 casts target to CityAdapter and forwards a current-location click
 * unless isRapidTap reports a rapid tap. Any other kind casts target to HotNewsActivity and reads
 * the clicked view's tag to choose between reloading news and opening wireless settings.
 */
package app.city

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.util.isRapidTap
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

// kind 0: location click in CityAdapter; any other kind: network view in HotNewsActivity
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as CityAdapter
                if (!isRapidTap()) {
                    t.onSelectListener.onCurrentLocationClick()
                }
            }
            else -> {
                val t = target as HotNewsActivity
                // The view's tag must be a non-null Boolean: true hides the empty state and
                // reloads, false sends the user to the system wireless settings.
                if (v!!.tag as Boolean) {
                    t.emptyStateView?.visibility = View.GONE
                    // setMode is the private extension at the end of this file, so this calls
                    // loadTopNews with scene 0.
                    t.viewModel.setMode(0)
                } else {
                    // This flag is set before the resolve check, so it becomes true even when no
                    // settings screen can be started.
                    t.openedWirelessSettings = true
                    Intent(Settings.ACTION_WIRELESS_SETTINGS).also {
                        // The intent is started only if some activity resolves it, because
                        // startActivity throws ActivityNotFoundException when nothing can handle
                        // it.
                        if (it.resolveActivity(t.packageManager) != null) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            t.startActivity(it)
                        }
                    }
                }
            }
        }
    }
}

// the hot-news retry reloads the first page (scene 0, as the page's pull-to-refresh does)
private fun app.news.hot.HotNewsViewModel.setMode(scene: Int) = loadTopNews(scene)
