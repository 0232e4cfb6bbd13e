/*
 * Receives a string through ValueCallback for a WebViewHolder and compares each non-empty value
 * with its autoplayFlag.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback
import app.city.VideoFeedAdapter.WebViewHolder

class WebValueCallback(private val owner: WebViewHolder) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            value == owner.autoplayFlag
        }
    }
}
