/*
 * A Runnable posted to a view that performs one of three deferred actions, chosen by kind. It
 * casts target to the type that action needs, so a target of the wrong type throws
 * ClassCastException.
 */
package app.resources

import ad.loader.AdLoader2
import app.util.Logger
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import app.home.jobs.DelayedRefreshRunnable

class DelayedMainTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 moves MainActivity to the news tab without resetting the feed, then posts a
            // refresh to the pager so it runs on a later pass of the message queue.
            0 -> {
                val activity = target as MainActivity
                activity.hasInitialized = false
                activity.binding.bottomNav.selectedItemId = R.id.navigation_news
                activity.switchTab(R.id.navigation_news, resetFeed = false)
                val fragment = activity.newsFragment
                fragment.binding?.pager?.post(DelayedRefreshRunnable(fragment))
            }
            1 -> {
                // Move the cursor to the end of the input text
                val activity = target as PostActivity
                // Null text gives a position of 0.
                activity.binding.etContent.setSelection(activity.binding.etContent.text?.length ?: 0)
            }
            else -> {
                // Any kind other than 0 or 1 ends the ad loader's check and marks its loading as
                // complete.
                val adLoader = target as AdLoader2<*, *>
                adLoader.checking.set(false)
                adLoader.loadComplete.set(true)
                Logger.d("algorithm", "[${adLoader.placementId}] stopWork10s\u540e\u7ed3\u675f\u7011\u5e03\u6d41")
            }
        }
    }
}
