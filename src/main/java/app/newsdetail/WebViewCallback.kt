package app.newsdetail

import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import webview.WebViewListener

class WebViewCallback(
    private val panel: FragmentNewsDetailBinding,
    private val controller: NewsContentWebFragment
) : WebViewListener {

    override fun onStateChanged(state: Boolean) {

    }

    override fun onMessage(msg: String) {
    }

    /**
     * Once the page is ready, the read-source hint is hidden and the bottom bar shown.
     */
    override fun onPageReady() {
        val webView = panel.webView
        controller.showReadSource = false
        controller.setBottomBarVisible(true)
    }


}
