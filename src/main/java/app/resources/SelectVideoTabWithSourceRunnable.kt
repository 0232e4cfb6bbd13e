/*
 * Hands a news id to the video fragment as pending and selects the video item in the bottom
 * navigation; a null video fragment stops it early. The source is set to "Push" only when fromPush
 * is true.
 */
package app.resources

import app.ui.binding.MainBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity

internal class SelectVideoTabWithSourceRunnable(
    private val activity: MainActivity,
    private val newsId: Long,
    private val fromPush: Boolean
) : Runnable {
    override fun run() {
        val videoFragment = activity.videoFragment ?: return
        if (fromPush) {
            videoFragment.fromSource = "Push"
        }
        videoFragment.pendingNewsId = newsId
        // If the fragment is not yet ready, the id is only stored here, not handled.
        if (videoFragment.isReady) {
            videoFragment.handlePendingNews()
        }
        val bottomNav = (activity.binding as MainBinding).bottomNav
        bottomNav.setSelectedItemId(R.id.navigation_video)
        (activity.binding as MainBinding).bottomNav.performClick()
    }
}
