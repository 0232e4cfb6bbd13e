package com.telrenia.android.localnews.widget.webview.video

/**
 * NewsWebView's loading progress (0 to 100) and the moment a page title arrives.
 */
interface ProgressCallback {
    fun onProgress(newProgress: Int)

    fun isReady()
}
