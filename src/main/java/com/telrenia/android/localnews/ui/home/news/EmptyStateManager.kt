package com.telrenia.android.localnews.ui.home.news

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.comment2.EmptyStateView2

/** A load error as the page's empty view takes it: its kind, the server's message, the HTTP status and the response code. */
class NewsErrorBean(val type: Int, val message: CharSequence, val httpCode: Int, val ret: Int)

/** The response codes the listen-news page tells apart (ListenNewsDetailList.ret). */
object RespConsts {
    /** The request went through (code 0) but the day holds no news. */
    const val RET_NO_DATA = 0
}

/** The server's message, which may carry HTML markup, as display text. */
fun correctServerHtml(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Shows a page's empty/error view for a load error (its retry tap was bound when the view was set up). */
object EmptyStateManager {
    fun add(view: EmptyStateView2, error: NewsErrorBean) {
        view.isVisible = true
        view.bringToFront()
    }
}
