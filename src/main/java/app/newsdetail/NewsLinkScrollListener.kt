/*
 * Scroll listener for the news link page. Any vertical scroll hides the button. The first vertical
 * scroll that finds neither hasAd nor hasScrolled set starts IdleScrollDetector on the IO
 * dispatcher, with the current time and a zero counter.
 */
package app.newsdetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.IntRef
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsLinkScrollListener(private val activity: NewsLinkActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // loadCount is overwritten on every scroll event with the web view's scroll offset, or 0
        // when there is no web view.
        activity.loadCount = activity.webView?.scrollY ?: 0
        if (scrollY != oldScrollY) {
            val button = activity.getBinding().button
            if (button.visibility == View.VISIBLE) {
                button.visibility = View.GONE
            }
            if (!activity.hasAd && !activity.hasScrolled) {
                // hasAd is set before the launch, so later scroll events do not start a second
                // detector job.
                activity.hasAd = true
                val clickTime = LongRef().apply {
                    element = System.currentTimeMillis()
                }
                val loadCount = IntRef()
                activity.loadJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                    val detector = IdleScrollDetector(
                        activity,
                        clickTime,
                        loadCount
                    )
                    detector.detect()
                }
                Objects.toString(activity.loadJob)
            }
        }
    }
}
