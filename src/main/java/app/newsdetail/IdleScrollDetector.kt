/*
 * Waits for the link page's web view to stop scrolling, then shows the page button with a rise,
 * fade and grow animation. The check time and scroll position refs are kept by the caller between
 * runs, and the activity's hasAd, hasScrolled and loadCount fields steer and record the result.
 */
package app.newsdetail

import android.view.View
import androidx.core.view.isGone
import app.util.dpToPx
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class IdleScrollDetector(
    private val activity: NewsLinkActivity,
    private val lastCheckTime: Ref.LongRef,
    private val scrollRef: Ref.IntRef
) {
    suspend fun detect() {
        activity.hasScrolled = true
        // Loops without suspending while hasAd is true, reading scrollY at most once per 500 ms,
        // and clears hasAd once scrollY equals loadCount.
        while (activity.hasAd) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCheckTime.element > 500) {
                scrollRef.element = activity.webView?.scrollY ?: 0
                lastCheckTime.element = System.currentTimeMillis()
                if (scrollRef.element == activity.loadCount) {
                    activity.hasAd = false
                }
            }
        }
        delay(300)
        scrollRef.element = activity.webView?.scrollY ?: 0
        if (scrollRef.element == activity.loadCount) {
            withContext(Dispatchers.Main) {
                // The scroll position is checked again because it was read before the switch to
                // the main dispatcher.
                if (activity.binding.button.isGone && scrollRef.element == activity.loadCount) {
                    activity.binding.button.visibility = View.VISIBLE
                    activity.binding.button.alpha = 0f
                    activity.binding.button.scaleX = 0.7f
                    activity.binding.button.scaleY = 0.7f
                    activity.binding.button.run {
                        // The button rises 16 dp, converted to pixels, while growing from 0.7 to
                        // full size and fading in over 300 ms.
                        animate().setDuration(300).translationY((-16).dpToPx()).scaleX(1f)
                            .scaleY(1f).alpha(1f).start()
                    }
                    activity.hasScrolled = false
                }
            }
        } else {
            activity.hasScrolled = false
        }
    }
}
