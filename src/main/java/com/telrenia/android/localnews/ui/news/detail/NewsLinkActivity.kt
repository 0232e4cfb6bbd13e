/*
 * Opens a URL in a WebView that is built in code and placed under the toolbar. Every companion
 * entry point goes through intentOf, which packs the URL, title, news id and a local-service flag
 * into the intent. init reads these back and sets up the progress bar, the close button and the
 * web view, and initData then loads the URL. The progress bar follows both the chrome client's
 * progress and the page start and finish callbacks. Only pages opened for a LocalService report
 * each finished load to LoadFinishTask.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.newsdetail.NewsLinkScrollListener
import app.ui.binding.ActivityNewsLinkBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.LocalService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows a news source, a video or a local service's page in a web view under the toolbar; a
 * local service's page load is reported through LoadFinishTask.
 */
open class NewsLinkActivity : BaseNotifyActivity<ActivityNewsLinkBinding>() {

    /**
     * The extras are private, so only intentOf writes them and only init reads them.
     */
    companion object {
        private const val KEY_URL = "intent_key_link_url"
        private const val KEY_TITLE = "intent_key_link_title"
        private const val KEY_NEWS_ID = "intent_key_news_id"
        private const val KEY_LOCAL_SERVICE = "intent_key_local_service"

        val launcher get() = this

        /**
         * A null url or title is stored as an empty string, so init never sees a null.
         */
        private fun intentOf(context: Context, url: String?, title: String?, newsId: Long, localService: Boolean) =
            Intent(context, NewsLinkActivity::class.java).apply {
                putExtra(KEY_URL, url.orEmpty())
                putExtra(KEY_TITLE, title.orEmpty())
                putExtra(KEY_NEWS_ID, newsId)
                putExtra(KEY_LOCAL_SERVICE, localService)
                // Starting an activity from a context that is not an Activity, such as the
                // application context, needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        /** The news' source page; [fromDetail] is true when opened from a news' own content. */
        fun createIntent(context: Context, news: News, fromDetail: Boolean): Intent =
            intentOf(context, news.linkUrl, news.mediaName, news.newsId, false)

        /**
         * No title is passed, so the empty title makes init skip setToolbarTitle. The news id is
         * 0.
         */
        fun openLink(context: Context, url: String?) {
            context.startActivity(intentOf(context, url, null, 0L, false))
        }

        fun openVideo(context: Context, url: String?) = openLink(context, url)

        fun start(context: Context, url: String?) = openLink(context, url)

        fun start(context: Context, title: String, url: String) {
            context.startActivity(intentOf(context, url, title, 0L, false))
        }

        fun start(context: Context, service: LocalService) = openLocalService(context, service)

        fun launch(context: Context, service: LocalService) = openLocalService(context, service)

        /**
         * service.id becomes the news id, and the true flag turns on the load-finish report in
         * onPageFinished.
         */
        fun openLocalService(context: Context, service: LocalService) {
            context.startActivity(intentOf(context, service.jumpUrl, service.name, service.id.toLong(), true))
        }
    }

    var newsId = 0L
    var browserUrl = ""
    var webView: WebView? = null
    var loadCount = 0
    var hasAd = false
    var hasScrolled = false
    var loadJob: Job? = null
    private var localService = false

    override fun createBinding(parent: ViewGroup?) =
        ActivityNewsLinkBinding.inflate(layoutInflater, parent, false)

    fun getBinding(): ActivityNewsLinkBinding = binding

    override fun init() {
        browserUrl = intent.getStringExtra(KEY_URL).orEmpty()
        newsId = intent.getLongExtra(KEY_NEWS_ID, 0L)
        localService = intent.getBooleanExtra(KEY_LOCAL_SERVICE, false)
        // A missing or empty title leaves the toolbar title as it was.
        intent.getStringExtra(KEY_TITLE)?.takeIf { it.isNotEmpty() }?.let { setToolbarTitle(it) }
        binding.button.setOnClickListener { finish() }
        // The web view is not in the layout. It is added to linearLayout below with MATCH_PARENT
        // in both directions.
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progress.progress = newProgress
                // The bar hides only at 100. For example, 40 shows it at 40.
                binding.progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.progress.visibility = View.VISIBLE
            }

            // Runs once for each finished load, so a local-service page that loads several times
            // launches LoadFinishTask once per load.
            override fun onPageFinished(view: WebView, url: String?) {
                binding.progress.visibility = View.GONE
                if (localService) lifecycleScope.launch { LoadFinishTask(false, this@NewsLinkActivity).invoke(this) }
            }
        }
        web.setOnScrollChangeListener(NewsLinkScrollListener(this))
        binding.linearLayout.addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        webView = web
    }

    override fun initData() {
        // Nothing loads if webView is null.
        webView?.loadUrl(browserUrl)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val web = webView
        // Back steps through the web view's history first, and leaves the screen only when there
        // is no page to go back to.
        if (web != null && web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Clearing the field after destroy means the calls in onBackPressed and initData find null
        // instead of a destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
