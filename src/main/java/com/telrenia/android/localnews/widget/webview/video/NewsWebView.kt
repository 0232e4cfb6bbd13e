/*
 * A WebView that sets up scripting, storage, caching and pop-up windows once in init, then tracks
 * whether the URL passed to loadUrl loaded. The WebViewClient built in init clears hasError when a
 * page starts and sets it when an error or HTTP error matches currentUrl. It then reports the flag
 * to the LoadCallback when the page finishes. setProgressListener installs the WebChromeClient,
 * which reports progress and titles and flags pages whose title is listed in web_page_no_domain.
 * It also sends new windows to LinkOpenWebViewClient and shows full-screen video on the activity's
 * decor view, which exitCustomView takes down again. Callbacks that fire before setLoadListener is
 * called are dropped.
 */
package com.telrenia.android.localnews.widget.webview.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.webkit.WebViewAssetLoader


import com.telrenia.android.localnews.jp.R

import app.dispatch.ScreenUtils

import app.util.dpToPx

import app.news.viewholder.HtmlParagraphViewHolder

import java.util.Objects

open class NewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Does nothing for a null view. Otherwise level 0 maps to 75% and each level from 1 adds
         * 10% from 100%.
         */
        fun applyTextZoom(zoomLevel: Int, newsWebView: NewsWebView?) {
            val webSettings = newsWebView?.settings
            if (webSettings != null) {
                // Level 1 gives 100 and level 3 gives (3 - 1) * 10 + 100 = 120.
                webSettings.textZoom = if (zoomLevel == 0) 75 else (zoomLevel - 1) * 10 + 100
            }
        }
    }

    // Page titles that mean the page could not be loaded
    private val noDomainTitles = ArrayList<String>()
    /**
     * Only loadUrl writes this. The error callbacks compare it by exact string with the failing
     * request's URL, so failures of sub-resources do not flag the page.
     */
    private var currentUrl: String = ""
    /**
     * Only the value 2 routes requests through the asset loader. Any other value leaves loading to
     * the default client.
     */
    private var interceptMode = 1
    /**
     * Cleared in onPageStarted and set by a matching load error, a matching HTTP error or a listed
     * title. onPageFinished passes it to the listener.
     */
    private var hasError: Boolean = false
    private var loadStartTime: Long = 0L
    private var loadListener: LoadCallback? = null

    /** The content height measured in the page, written by the detail screen's measuring task. */
    var measureWebViewContentHeight: Int = 0
    /**
     * The full-screen video view and its callback are held while it is shown. The saved UI flags
     * and orientation stay null unless the context is an Activity.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var originalSystemUiVisibility: Int? = null
    private var originalOrientation: Int? = null

    /**
     * Null entries of the title array are skipped, so contains() in onReceivedTitle only compares
     * real strings.
     */
    init {
        noDomainTitles.clear()
        for (value in resources.getStringArray(R.array.web_page_no_domain)) {
            if (value != null) {
                noDomainTitles.add(value)
            }
        }
        isFocusable = true
        isFocusableInTouchMode = true
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        val settings = getSettings()
        // 设置缓存模式
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // 设置文本编码
        settings.defaultTextEncodingName = "UTF-8"
        // Lets an HTTPS page load some HTTP sub-resources instead of blocking all of them.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 启动 js 脚本支持 (必选)
        settings.javaScriptEnabled = true
        // 启动数据库存储 API
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // 支持多窗口(必选)
        settings.setSupportMultipleWindows(true)
        // 开启 javaScript 支持自动打开窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Lets embedded video start without a tap, for example when autoplaying.
        settings.mediaPlaybackRequiresUserGesture = false
        // Created on first use, serves local assets and resources for www.youtube.com
        var assetLoader: WebViewAssetLoader? = null
        webViewClient = object : WebViewClient() {

            // The listener gets hasError as it stands at the end, so errors flagged during the
            // load surface here as onFinished(true).
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (view != null) {
                    view.url
                }
                val failed = this@NewsWebView.hasError
                System.currentTimeMillis()
                val startTime = this@NewsWebView.loadStartTime
                val listener = this@NewsWebView.loadListener
                if (listener != null) {
                    listener.onFinished(this@NewsWebView.hasError)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Reset first so that a failure of the previous page does not carry over into this
                // load.
                this@NewsWebView.hasError = false
                this@NewsWebView.loadStartTime = System.currentTimeMillis()
                if (view != null) {
                    view.url
                }
                val failed = this@NewsWebView.hasError
            }

            // Marks only the main URL as failed and does not notify the listener. The failure
            // surfaces later through onFinished.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Objects.toString(if (error != null) error.description else null)
                if (error != null) {
                    error.errorCode
                }
                val loadedUrl = this@NewsWebView.currentUrl
                val requestUrl: String? = request?.url?.toString()
                if (loadedUrl == requestUrl) {
                    this@NewsWebView.hasError = true
                }
            }

            // Unlike onReceivedError, a matching HTTP error also calls onError("HttpError") at
            // once, but only when the view is non-null.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (view != null) {
                    val loadedUrl: String = this@NewsWebView.currentUrl
                    val requestUrl: String? = request?.url?.toString()
                    if (loadedUrl == requestUrl) {
                        this@NewsWebView.hasError = true
                        val listener = this@NewsWebView.loadListener
                        if (listener != null) {
                            if (errorResponse != null) {
                                errorResponse.statusCode
                            }
                            listener.onError("HttpError")
                        }
                    }
                }
                if (errorResponse != null) {
                    errorResponse.statusCode
                }
                Objects.toString(if (request != null) request.url else null)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if (this@NewsWebView.interceptMode == 2) {
                    if (request != null) {
                        if (assetLoader == null) {
                            assetLoader = WebViewAssetLoader.Builder()
                                .setDomain("www.youtube.com")
                                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
                                .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
                                .build()
                        }
                        val loader = assetLoader
                        if (loader != null) {
                            return loader.shouldInterceptRequest(request.url)
                        }
                    }
                } else {
                    return super.shouldInterceptRequest(view, request)
                }
                return null
            }

            // Navigation in the main frame stays in this WebView. Only new windows are sent out
            // through onCreateWindow.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (view != null) {
                    view.url
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Calling super leaves the default behaviour, which cancels the load on a certificate
            // error.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    /**
     * Tries the framework dimen first, then the value cached in ScreenUtils, then a reflective
     * lookup that it caches there. If all of these fail it returns 0.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = context.resources
                .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        } else {
            result = ScreenUtils.statusBarHeight
            if (result == 0) {
                try {
                    // Any failure of the reflective lookup is printed and the cached value, still
                    // 0, is returned.
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val dimenInstance = c.newInstance()
                    val field = c.getField("status_bar_height")
                    val x = field[dimenInstance].toString().toInt()
                    ScreenUtils.statusBarHeight = Resources.getSystem().getDimensionPixelSize(x)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result = ScreenUtils.statusBarHeight
            }
        }
        return result
    }

    /**
     * Undoes onShowCustomView by removing the video view and restoring the saved UI flags and
     * orientation. It clears FLAG_FULLSCREEN and tells WebView the view is hidden. For a
     * non-Activity context only the callback is told.
     */
    private fun exitCustomView() {
        if (context is Activity) {
            val activity = context as Activity
            val decorView = activity.window.decorView
            if (decorView is FrameLayout) {
                if (customView != null) {
                    decorView.removeView(customView)
                }
                customView = null
            }
            if (originalSystemUiVisibility != null) {
                decorView.systemUiVisibility = originalSystemUiVisibility!!
            }
            if (originalOrientation != null) {
                activity.requestedOrientation = originalOrientation!!
            }
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (customViewCallback != null) {
            customViewCallback!!.onCustomViewHidden()
        }
        customView = null
    }

    /**
     * Detaches first, then stops and clears the page, and calls super.destroy() last. Each stage
     * catches its own exceptions so a failing step does not prevent the final destroy.
     */
    final override fun destroy() {
        this.toString()
        try {
            // With no parent the cast throws, and the exception is caught, so destroy still goes
            // on.
            val parent = parent as ViewGroup
            parent.removeView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            stopLoading()
            clearHistory()
            clearCache(true)
            onPause()
            removeAllViews()
            destroyDrawingCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.destroy()
    }

    /**
     * Replaces any earlier listener. The clients read this field on every event, so a change takes
     * effect with the next callback.
     */
    fun setLoadListener(callBack: LoadCallback) {
        loadListener = callBack
    }

    /**
     * The URL is recorded before loading so that error callbacks of this load can match it. Only
     * this single-argument overload updates currentUrl.
     */
    final override fun loadUrl(url: String) {
        currentUrl = url
        super.loadUrl(url)
    }

    /**
     * Each call installs a new WebChromeClient and replaces the previous one. With a null
     * listener, progress and isReady are skipped, but the window, title and full-screen handling
     * still run.
     */
    fun setProgressListener(listener: ProgressCallback?) {
        setWebChromeClient(object : WebChromeClient() {

            override fun getDefaultVideoPoster(): Bitmap? {
                return if (customView != null) BitmapFactory.decodeResource(this@NewsWebView.context.applicationContext.resources, 2130837573) else null
            }

            // Returning true marks every console message as handled, so WebView does not log it
            // itself.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null) {
                    consoleMessage.message()
                    consoleMessage.lineNumber()
                    consoleMessage.sourceId()
                    consoleMessage.messageLevel()
                }
                return true
            }

            // Hands a fresh WebView back through the WebViewTransport. Its LinkOpenWebViewClient
            // opens whatever the pop-up loads in NewsLinkActivity, so the pop-up never shows here.
            // Returning true reports the window as created.
            override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
                if (webView != null) {
                    val newWebView = WebView(webView.context)
                    newWebView.webViewClient = LinkOpenWebViewClient(webView)
                    val transport: Any? = if (message != null) message.obj else null
                    if (transport is WebView.WebViewTransport) {
                        transport.webView = newWebView
                        message?.sendToTarget()
                    }
                    return true
                }
                return super.onCreateWindow(null, isDialog, isUserGesture, message)
            }

            override fun onHideCustomView() {
                exitCustomView()
            }

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                Objects.toString(this@NewsWebView)
                if (webView != null) {
                    webView.url
                }
                if (listener != null) {
                    listener.onProgress(newProgress)
                }
            }

            // A listed title triggers onTitleMatched and then onError(title) before hasError is
            // set. isReady fires for every title, listed or not.
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                if (title != null) {
                    if (this@NewsWebView.noDomainTitles.contains(title)) {
                        val loadCallback = this@NewsWebView.loadListener
                        if (loadCallback != null) {
                            loadCallback.onTitleMatched()
                        }
                        val loadCallback2 = this@NewsWebView.loadListener
                        if (loadCallback2 != null) {
                            loadCallback2.onError(title)
                        }
                        this@NewsWebView.hasError = true
                    }
                }
                Objects.toString(this@NewsWebView)
                if (listener != null) {
                    listener.isReady()
                }
            }

            // A second request while a view is shown only hides the current one, and the new view
            // is not displayed. The original UI flags and orientation are saved before anything is
            // changed.
            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                if (customView != null) {
                    this.onHideCustomView()
                    return
                }
                customView = view
                val context = this@NewsWebView.context
                if (context is Activity) {
                    val activity = context
                    originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
                    originalOrientation = activity.requestedOrientation
                    customViewCallback = callback
                    val decorView = activity.window.decorView
                    if (decorView is FrameLayout) {
                        // Full width and height, so the video covers the whole decor view.
                        decorView.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                    }
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
                    // Forces landscape while the video is full screen. exitCustomView restores the
                    // saved orientation.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        })
    }

    /**
     * Stores the touch height below a 38dp band under the status bar. For example, rawY 500 with
     * 38dp = 114px and a status bar of 72px gives 314. A null event gives a negative value.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        HtmlParagraphViewHolder.lastFontGear =
                (event?.rawY?.toInt() ?: 0) - dpToPx(38).toInt() - getStatusBarHeight()
        return super.onTouchEvent(event)
    }
}
