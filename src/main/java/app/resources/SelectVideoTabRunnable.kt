/*
 * Opens the news id in the video fragment through HomeVideoFragment.openFromPush, selects the
 * video item in the bottom navigation, and switches the activity to the video tab. A null video
 * fragment stops it before any of this.
 */
package app.resources

import app.ui.binding.MainBinding
import app.video.HomeVideoFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity

internal class SelectVideoTabRunnable(
    private val activity: MainActivity,
    private val newsId: Long
) : Runnable {
    override fun run() {
        val videoFragment = activity.videoFragment ?: return
        HomeVideoFragment.openFromPush(videoFragment, newsId)
        val bottomNav = (activity.binding as MainBinding).bottomNav
        bottomNav.setSelectedItemId(R.id.navigation_video)
        (activity.binding as MainBinding).bottomNav.performClick()
        activity.switchTab(R.id.navigation_video, true)
    }
}
