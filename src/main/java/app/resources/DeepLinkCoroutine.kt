/*
 * Acts on one deep-link event and does nothing when the activity has no news action handler or
 * that handler is already dismissed. For a loaded link that has news, it passes the news to the
 * handler together with a DeepLinkCallback. For a link that is not loaded yet, it marks the
 * handler as dismissed.
 */
package app.resources

import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class DeepLinkCoroutine(private val activity: MainActivity, private val link: LoadDeepLink) : suspend (CoroutineScope) -> Unit {
    /**
     * True only when a handler exists and its flag is set; a null handler counts as not dismissed.
     */
    val isDismissed: Boolean
        get() = activity.newsActionHandler?.dismissed == true

    override suspend fun invoke(scope: CoroutineScope) {
        if (!isDismissed) {
            val h = activity.newsActionHandler
            if (h != null) {
                if (link.loaded) {
                    val news = link.news
                    if (news != null) {
                        activity.newsActionHandler?.loadNews(news, DeepLinkCallback(activity))
                    }
                } else {
                    // Not loaded yet: mark the handler so the link is not shown
                    activity.newsActionHandler?.dismissed = true
                }
            }
        }
    }
}
