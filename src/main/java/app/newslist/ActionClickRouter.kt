/*
 * Routes a click to one of three owners picked by the kind given at construction. Kind 0 forwards
 * to a BottomMoreHolder's callback with the bottom-click event. Kind 1 runs a LocalNewsFragment's
 * empty-state retry. Every other kind treats the owner as an OfflineNewsActivity and clears its
 * offline news. The owner is cast on each click, so a kind paired with the wrong owner type throws
 * only when clicked.
 */
package app.newslist

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.AppDispatchers
import app.localnews.LocalNewsFragment
import app.news.offline.OfflineDeleteAllCoroutine
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import kotlinx.coroutines.launch

class ActionClickRouter(
    private val owner: Any,
    private val kind: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The clicked view is passed as both the view and the item argument.
            0 ->
                (owner as BottomMoreHolder).onClickLister(
                    v,
                    v,
                    NewsFeedTrackEvent.CLICK_BOTTOM
                )
            // This branch expects the clicked view's tag to be a Boolean; a missing or non-Boolean
            // tag makes the cast throw.
            1 ->
                (owner as LocalNewsFragment).apply {
                    // The tag tells whether the network is back or the user must enable it
                    if (v.tag as Boolean) {
                        emptyHintView?.visibility = View.GONE
                        requestRefresh(0)
                    } else {
                        // The flag is set even when no settings screen can be opened below.
                        pendingRefresh = true
                        val context = requireContext()
                        val wirelessSettingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        // Starting an intent that no activity resolves would throw, so the
                        // settings screen is launched only when the package manager finds a
                        // handler.
                        if (wirelessSettingsIntent.resolveActivity(context.packageManager) != null) {
                            wirelessSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(wirelessSettingsIntent)
                        }
                    }
                }
            else ->
                (owner as OfflineNewsActivity).apply {
                    // Deletion is launched on the IO scope and is not awaited, so the delete
                    // button is hidden at once, before the deletion finishes.
                    AppDispatchers.ioScope.launch { OfflineDeleteAllCoroutine(viewModel)() }
                    binding.btnDel.visibility = View.GONE
                }
        }
    }

}
