/*
 * Hosts the listen-news play dialog in a transparent activity, so only the dialog shows over the
 * previous screen. `init` reads the news id from the intent, logs the page view, loads that news
 * from the local database on the IO dispatcher, and then shows it in the dialog. The activity
 * finishes in four cases: the id is missing, the lookup returns null, the dialog throws while it
 * is built or shown, or the dialog is dismissed. `onResume` and `onPause` switch the status bar
 * between a dark translucent look and the app colour.
 */
package com.telrenia.android.localnews.ui.home.news

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository
import app.ui.binding.ActivityListenNewsFullPlayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.localnews.ListenNewsPlayDialog as LifecycleUtils
import app.util.Analytics

class ListenNewsFullPlayActivity : BaseNotifyActivity<ActivityListenNewsFullPlayBinding>() {

    companion object {
        /**
         * Every launch through this helper sends type 0 and the source "Banner". It adds NEW_TASK
         * when the context is not an Activity, because starting an activity from such a context
         * requires a new task.
         */
        fun launch(context: Context, newsId: Long) {
            val intent = Intent(context, ListenNewsFullPlayActivity::class.java).apply {
                putExtra("intent_news_id", newsId)
                putExtra("intent_news_type", 0)
                putExtra("intent_from_key", "Banner")
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    private var newsId = 0L
    private var news: News? = null
    private var fromKey: String? = null
    private var newsType = 0

    /**
     * The database instance is fetched only when the coroutine in `init` first uses the
     * repository.
     */
    private val repository by lazy {
        NewsRepository(NewsDb.getInstance(NewsApplication.appContext()))
    }

    override fun createBinding(group: ViewGroup?): ActivityListenNewsFullPlayBinding {
        return ActivityListenNewsFullPlayBinding.inflate(layoutInflater, group, false)
    }

    override fun initData() {

    }

    override fun init() {
        window.setBackgroundDrawableResource(android.R.color.transparent)

        newsId = intent.getLongExtra("intent_news_id", 0L)
        // 0 is the default that `getLongExtra` returns, so a missing extra ends the activity
        // before any logging or loading happens.
        if (newsId == 0L) {
            finish()
            return
        }
        fromKey = intent.getStringExtra("intent_from_key")
        newsType = intent.getIntExtra("intent_news_type", 0)
        Analytics.logEvent("ListeningPage_Show", "From", fromKey.orEmpty())

        // The block runs while the lifecycle is at least CREATED. Only the lookup runs off the
        // main thread, and the dialog is shown back on the main thread.
        lifecycleScope.launchWhenCreated {
            news = withContext(Dispatchers.IO) {
                repository.getNewsById(newsId)
            }
            supportFragmentManager.isStateSaved
            news?.let { currentNews ->
                try {
                    val dialog = LifecycleUtils()
                    dialog.setNews(currentNews)
                    dialog.newsType = newsType
                    // Dismissing the dialog also closes this host, so no empty transparent screen
                    // is left behind.
                    dialog.setOnDismiss {
                        finish()
                    }
                    dialog.show(supportFragmentManager)
                } catch (e: Throwable) {
                    finish()
                }
            } ?: finish()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Restores the app colour `c1` and clears the light status bar unless `NewsApplication`
        // reports day/night mode.
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1))
        if (!NewsApplication.isDayNightMode()) {
            setLightStatusBar(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets the content lay out behind the status bar, which then gets a mostly opaque black
        // tint with light-status-bar styling.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.parseColor("#CC000000")
        setLightStatusBar(true)
    }
}

/** The listen-news play sheet as this screen drives it: its news, mode (0 = TTS, else audio), dismiss callback. */
private fun LifecycleUtils.setNews(news: com.telrenia.android.localnews.model.News) { this.news = news }

/**
 * Maps this screen's news type straight onto the dialog's `mode`.
 */
private var LifecycleUtils.newsType: Int
    get() = mode
    set(value) { mode = value }

private fun LifecycleUtils.setOnDismiss(block: () -> Unit) { onDismissCallback = block }

/**
 * Always uses the fixed tag "ListenNewsPlayDialog".
 */
private fun LifecycleUtils.show(manager: androidx.fragment.app.FragmentManager) = show(manager, "ListenNewsPlayDialog")
