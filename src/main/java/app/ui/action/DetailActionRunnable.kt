/*
 * Runs the action that mode selects, casting target to the type that mode expects, so a mismatched
 * pair throws ClassCastException. Mode 0 starts an animator, 1 triggers a timed action, 2 passes
 * target to AFi1hSDK.a, and any other mode works on the news detail page.
 */
package app.ui.action

import app.ui.binding.ActivityDetailBinding
import com.appsflyer.internal.AFi1hSDK
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import timing.TimedAction

class DetailActionRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> (this.target as ActivityImageViewerBinding).autoHideAnimator.start()
            1 -> (this.target as TimedAction).action.trigger()
            2 -> AFi1hSDK.a(this.target as AFi1hSDK)
            else -> {
                val newsDetailActivity = this.target as NewsDetailActivity
                // The guide is shown only while the like/share view is visible (0) and news is
                // loaded.
                if ((newsDetailActivity.binding as ActivityDetailBinding).likeShareView.visibility != 0) {
                    return
                }
                val news = newsDetailActivity.news ?: return
                newsDetailActivity.guideDialogLazy.value
                    .showIfPostDiscuss(news, newsDetailActivity.supportFragmentManager)
            }
        }
    }
}
