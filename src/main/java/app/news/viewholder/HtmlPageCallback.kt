package app.news.viewholder

import app.web.WebPageCallback

class HtmlPageCallback(private val host: HtmlParagraphViewHolder) : WebPageCallback {
    /**
     * Pending handler work is dropped before the page is initialised. This runs whatever the
     * loaded flag says.
     */
    override fun onPageFinished(loaded: Boolean) {
        host.mainHandler.removeCallbacksAndMessages(null)
        host.initWebView()
    }

    override fun onPageStarted() {}

    override fun onReceivedError(msg: String) {}
}
