package com.telrenia.android.localnews.widget.webview.video

/**
 * What NewsWebView reports about a page load: the end of the load (with whether an error was
 * seen), an HTTP or title error, and a title that matched a known no-domain error page.
 */
interface LoadCallback {
    fun onFinished(hasError: Boolean)

    fun onError(error: String)

    fun onTitleMatched()
}
