/*
 * Sends each URL a page tries to load to NewsLinkActivity instead of loading it in place, by
 * wrapping it in a new News as linkUrl and starting the activity from the given WebView's context.
 */
package com.telrenia.android.localnews.widget.webview.video

import android.webkit.WebView
import android.webkit.WebViewClient

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class LinkOpenWebViewClient(private val web: WebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            val news = News().apply {
                linkUrl = url
            }

            val context = web.context
            context.startActivity(NewsLinkActivity.createIntent(context, news, true))
        }

        // Returning true, even for a null URL, stops this WebView from loading anything itself.
        return true
    }
}
