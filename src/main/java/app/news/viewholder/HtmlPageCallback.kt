package app.news.viewholder

import com.telrenia.android.localnews.widget.webview.video.LoadCallback as WebPageCallback

class HtmlPageCallback(private val host: HtmlParagraphViewHolder) : WebPageCallback {
    /**
     * Pending handler work is dropped before the page is initialised. This runs whatever the
     * hasError flag says.
     */
    override fun onFinished(hasError: Boolean) {
        host.mainHandler.removeCallbacksAndMessages(null)
        host.initWebView()
    }

    override fun onTitleMatched() {}

    override fun onError(msg: String) {}
}
