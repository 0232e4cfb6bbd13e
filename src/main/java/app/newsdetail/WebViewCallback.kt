package app.newsdetail

import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import com.telrenia.android.localnews.widget.webview.video.LoadCallback

class WebViewCallback(
    private val panel: FragmentNewsDetailBinding,
    private val controller: NewsContentWebFragment
) : LoadCallback {

    override fun onFinished(hasError: Boolean) {

    }

    override fun onError(msg: String) {
    }

    /**
     * When the page turns out to be a known error page, the read-source hint is hidden and the native paragraphs shown.
     */
    override fun onTitleMatched() {
        val webView = panel.webView
        controller.showReadSource = false
        controller.setBottomBarVisible(true)
    }


}
