/*
 * Handles a value returned to a WebView callback by refreshing the holder's news title, and also
 * cancels the holder's job when the value equals the holder's autoplayFlag.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class TitleValueCallback(private val target: VideoFeedAdapter.WebViewHolder) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        if (TextUtils.isEmpty(value as String?))
            target.news?.onlyIdTitle()
        else if (value == target.autoplayFlag) {
            target.news?.onlyIdTitle()
            target.job?.cancel()
        } else target.news?.onlyIdTitle()
    }
}
