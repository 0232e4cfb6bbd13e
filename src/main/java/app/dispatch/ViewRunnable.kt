/*
 * Runs one of two tasks. It either forwards two fields of a target to a method on param1, or, for
 * any other kind, shows the share-post guide dialog above the view passed in on the news detail
 * screen.
 */
package app.dispatch

import android.view.View
import app.ui.dialog.GuideSharePostDialogFragment

/** Runs one of several small tasks on [target] and [param1], chosen by [kind]. */
class ViewRunnable(val target: Any?, val param1: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val subset = target as androidx.media3.exoplayer.drm.a_2.a_3
                (param1 as androidx.media3.exoplayer.drm.a_2).F(subset.a, subset.b)
            }
            else -> {
                val activity = target as com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
                val ignoredView = param1 as View
                val newsItem = activity.currentNews
                // Nothing happens without a current news item. The guide also needs a post-discuss
                // item that has not already been shown.
                if (newsItem != null) {
                    val dialog = activity.guideDialogLazy.value
                    val manager = activity.supportFragmentManager
                    if (newsItem.isNewsPostDiscuss() && !GuideSharePostDialogFragment.isShown()) {
                        try {
                            val location = IntArray(2)
                            ignoredView.getLocationOnScreen(location)
                            // Place the guide one and a half view heights above the view
                            dialog.marginPx = (location[1] - ignoredView.height * 1.5).toInt()
                            dialog.alignBottom = false
                            dialog.showGuide(manager)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
