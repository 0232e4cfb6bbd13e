/*
 * Receives a string title as a ValueCallback; for an empty title, one equal to the holder's
 * autoplayFlag, or any other value, it calls onlyIdTitle on the holder's news when news is set.
 */
package app.city

import android.text.TextUtils
import android.webkit.ValueCallback

// 实现标题获取回调
class TitleValueCallback2(
    val owner: VideoFeedAdapter.WebViewHolder
) : ValueCallback<String> {
    override fun onReceiveValue(title: String?) {
        val title = title
        // TextUtils.isEmpty treats null and an empty string alike.
        if (TextUtils.isEmpty(title)) {
            owner.news?.onlyIdTitle()
        } else if (title == owner.autoplayFlag) {
            owner.news?.onlyIdTitle()
        } else {

            owner.news?.onlyIdTitle()
        }
    }
}
