/*
 * For any received string, whether empty, equal to the owner's autoplayFlag or otherwise, it calls
 * onlyIdTitle on the owner's news when news is not null.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

class NewsTitleReceiver(private val owner: VideoFeedAdapter.WebViewHolder) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        if (TextUtils.isEmpty(value)) {
            owner.news?.onlyIdTitle()
        } else if (value == owner.autoplayFlag) {
            owner.news?.onlyIdTitle()
        } else {
            owner.news?.onlyIdTitle()
        }
    }
}
