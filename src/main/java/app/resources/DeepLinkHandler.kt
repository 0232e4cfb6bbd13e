/*
 * Hands deep-linked news to the main activity at most once, using the MMKV boolean
 * "deep_link_livedata" as the marker.
 */
package app.resources

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

class DeepLinkHandler(private val activity: MainActivity) : (News?) -> Unit {
    override fun invoke(news: News?) {
        var handled = false
        try {
            handled = MMKV.defaultMMKV().decodeBool("deep_link_livedata", false)
        } catch (e: Exception) {
            // A read failure leaves handled false, so the link is still opened.
            e.toString()
        }
        if (handled) {
            return
        }
        try {
            // The flag is set before the news is handled, so later values are ignored even if that
            // handling fails.
            MMKV.defaultMMKV().encode("deep_link_livedata", true)
        } catch (e: Exception) {
            e.toString()
        }
        MainActivity.handleDeepLinkNews(activity, news, 0, null, false, 14)
    }
}
