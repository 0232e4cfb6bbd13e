/*
 * Takes a string result for a VideoFeedAdapter.WebViewHolder and, whether it is empty, equal to
 * the holder's cachedTitle or different, calls onlyIdTitle on the holder's news when there is one.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class TitleCheckCallback(private val owner: VideoFeedAdapter.WebViewHolder) : ValueCallback<String> {
    override fun onReceiveValue(v: String?) {
        val value = v
        // TextUtils.isEmpty treats null and an empty string alike.
        if (TextUtils.isEmpty(value)) {
            owner.news?.onlyIdTitle()
        } else if (value == owner.cachedTitle) {
            owner.news?.onlyIdTitle()
        } else {
            owner.news?.onlyIdTitle()
        }
    }
}
