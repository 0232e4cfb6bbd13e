/*
 * Follows the detail page's web load. Each progress update moves the activity's load bar, which is
 * hidden at 100. The first update at or above 70 while the shared flag is still true switches the
 * web view to wrap-content height and runs the one-time layout steps. That block clears the flag,
 * so later updates only move the load bar.
 */
package app.news.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import app.ui.binding.ActivityNewsDetailBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlin.jvm.internal.Ref
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.widget.webview.video.ProgressCallback

class WebProgressListener(val host: HtmlParagraphViewHolder, private val binding: Ref.BooleanRef) : ProgressCallback {
    override fun onProgress(newProgress: Int) {
        // The load bar exists only when the host activity is a NewsDetailActivity. In any other
        // activity this part is skipped.
        if (host.activity is NewsDetailActivity) {
            (host.activity.binding as ActivityNewsDetailBinding).loadBar.progress = newProgress
            if (newProgress == 100) {
                (host.activity.binding as ActivityNewsDetailBinding).loadBar.visibility = View.GONE
            }
        }
        // For example, with updates 40, 75 and 90, only 75 runs this block, because it sets the
        // flag to false.
        if (newProgress >= 70 && binding.element) {
            host.binding.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            host.binding.webView.postInvalidate()
            host.layoutPending = false
            host.onClickListener.invoke(host.binding.webView, "", NewsFeedTrackEvent.DETAIL_SHOW_WEB_LOADED)
            binding.element = false
            // updateLayout runs just before the next draw, once the new height is measured.
            // layoutRunnable is also posted to run 1500 ms later.
            host.binding.webView.doOnPreDraw {
                host.updateLayout()
            }
            host.handler.postDelayed(host.layoutRunnable, 1500)
        }
    }

    override fun isReady() {

    }

}
