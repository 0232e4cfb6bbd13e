/*
 * Shows a full-screen push page with either the morning paper or top news, then opens the chosen
 * item in MainActivity. handleIntent reads the news ids, push JSON and FCM flag from PrefStore,
 * takes the page kind and push id from the intent, and parses the popup config from MMKV.
 * runEnterAnimation then wires the close handlers. On an IO coroutine it builds newsList, either
 * from the push JSON or from local repository lookups. Back on the main thread it binds the first
 * item to the body and the read button, then fetches details for items that are not stored
 * locally. The close paths in this class end in finishActivity, which also cancels notice 10007.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import json.GsonProvider
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.notice.PushNotifier
import app.push.PushBaseActivity
import app.push.newsDetailCoroutine
import kotlin.jvm.internal.Ref
import push.PushScheduler
import app.util.Analytics
import app.util.AppDispatchers
import app.network.api2.NetworkChecker
import app.storage.PrefStore
import app.util.setThrottledClickListener
import city.location.CityLocator
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushNews
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen push page that shows either the morning paper or top news. The news ids, the push
 * JSON and the FCM flag come from PrefStore. Only the paper kind and the push id come from the
 * intent.
 */
class MorningNightPaperActivity : PushBaseActivity() {
    /**
     * Used for repository lookups when the push did not come from FCM; a null or empty list makes
     * the page close.
     */
    private var morningNewsList: ArrayList<Long>? = null //新闻Id
    /**
     * When true, newsList is built from newsJson instead of from repository lookups by id.
     */
    private var fromFcm = false
    /**
     * Stays null when the MMKV value is missing or cannot be parsed, so blank-tap closing stays
     * off and Back always closes.
     */
    private var pushConfig: PushConfig? = null
    private var newsJson: String = ""
    /**
     * Filled on an IO coroutine in runEnterAnimation and cleared in handleIntent, so items from an
     * earlier intent are dropped; only element 0 is opened.
     */
    private val newsList: ArrayList<News> = ArrayList()
    /**
     * Also serves as the default for the intent extra, so a missing extra keeps the current value,
     * true at first.
     */
    private var isMorningPaper = true

    private val logTag = "DAILY_AC_LOG"
    override fun getLayoutResId(): Int
        = R.layout.activity_daily_layout

    private var pushId = ""
    internal val newsRepository = NewsRepository.instance
    internal val TAG = "MorningNightPaperActivity"

    companion object {}

    override fun handleIntent(intent: Intent?) {
        // With a null intent nothing here runs, so the PrefStore values, pushId and sourcePage
        // keep their previous values.
        intent?.run {
            newsJson = PrefStore.getString("morning_night_news_json")
            fromFcm = PrefStore.getBoolean("morning_night_news_from_fcm")
            morningNewsList = ArrayList(PrefStore.getArray("morning_night_news", Long::class.javaObjectType))
            isMorningPaper =
                getBooleanExtra("isMorningPaper", isMorningPaper)
            // The inner try turns a failed MMKV read into an empty string and the outer try turns
            // a failed parse into null; Gson returns null for empty input, so no stored config
            // gives a null pushConfig.
            pushConfig = try {
                val configJson = try {
                    MMKV.defaultMMKV().decodeString("key_daily_paper_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(
                    configJson,
                    PushConfig::class.java
                )
            } catch (noE: Exception) {
                noE.toString()
                null
            }
            newsList.clear()
            pushId = (getStringExtra("intent_key_push_id") ?: "")
            // sourcePage is sent as the "From" value of the close and read events; for example, a
            // local edition showing the morning paper reports "MorningPaper_Local".
            sourcePage = if (NewsApplication.isLocalEdition()) {
                if (isMorningPaper) "MorningPaper_Local" else "Topnews_Local"
            } else {
                if (isMorningPaper) "MorningPaper" else "Topnews"
            }
            // The comparison with false is true both when the list is null and when it is empty.
            if (morningNewsList?.isEmpty() != false) {
                finishActivity()
            }
            if (isMorningPaper) {
                Analytics.logEvent2("Sum_MorningPaper_ActivityShow")
            } else {
                Analytics.logEvent2("Sum_TopNews_ActivityShow")
            }
            lifecycleScope.launch(Dispatchers.IO) {
                PushScheduler.syncPush()
            }
        }
    }

    override fun runEnterAnimation(onFinished: () -> Unit) {
        // Sets the global push-task flag before any guard, so it is set even when the page closes
        // at once.
        AppConfig2.PUSH_TASK = true

        val notificationRoot = findViewById<FrameLayout>(R.id.notification_root)
        // Sizes the root to the full screen so that a tap anywhere outside the body reaches its
        // click listener.
        notificationRoot.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
        // Returns without calling onFinished, unlike the other paths through this method.
        if (morningNewsList.isNullOrEmpty()) {
            finishActivity()
            return
        }
        pushConfig?.run {
            // Only a value of 1 enables closing on a blank tap; any other value leaves the root
            // without a listener.
            if (closePopWindow == 1) { //用户设置点击空白处关闭
                notificationRoot.setOnClickListener {
                    finishActivity()
                    Analytics.logEventWithArgs(
                        "FullScreen_AC_Close_Click",
                        "location", "Blank", "From", sourcePage
                    )
                }
            }
        }
        constraintLayout = findViewById(R.id.cl_body)

        if (constraintLayout != null) {
            try {
                val title = if (isMorningPaper) {
                    getString(R.string.App_Morning_Paper)
                } else {
                    getString(R.string.App_Top_News)
                }
                (findViewById<TextView>(R.id.tv_daily_title))?.text = title

                (findViewById<TextView>(R.id.tv_city))?.text = CityLocator.getCityName2()

                findViewById<LinearLayout>(R.id.btn_close)
                    ?.setThrottledClickListener {
                        Analytics.logEventWithArgs(
                            "FullScreen_AC_Close_Click",
                            "location", "Close", "From", sourcePage
                        )
                        finishActivity()
                    }

                // Exceptions thrown inside this coroutine go to the error handler, not to the
                // surrounding try, which covers only the synchronous setup.
                lifecycleScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
                    val netAvailable = NetworkChecker.isNetworkAvailable(applicationContext)
                    if (fromFcm) {
                        var pushNewsList: List<PushNews>? = null
                        // A parse failure is swallowed and leaves pushNewsList null, so newsList
                        // stays empty and the page closes below.
                        runCatching {
                            if (newsJson.isNotEmpty())
                                pushNewsList = GsonProvider.getGson().fromJson(
                                    newsJson, object :
                                        TypeToken<ArrayList<PushNews?>?>() {}.type
                                )
                        }
                        pushNewsList?.forEach { pushNews ->
                            newsList.add(News().apply {
                                newsId = pushNews.newsId.toLong()
                                pushNewsType = pushNews.newsType
                                pushGroup = pushNews.group
                                resId = pushNews.resId
                                this.title = pushNews.title
                                imgUrl = pushNews.imgUrl
                                // The push payload has one image URL, so it fills both the image
                                // and the thumbnail.
                                thumbnailUrl = pushNews.imgUrl
                            })
                        }
                    } else {
                        // Ids with no local entry are skipped, and the remaining items keep the
                        // order of the id list.
                        morningNewsList?.let { list ->
                            list.forEach { newsId ->
                                val news = newsRepository.getNewsById(newsId)
                                if (news != null) {
                                    newsList.add(news)
                                }
                            }
                        }
                    }
                    if (newsList.isEmpty()) {
                        finishActivity()
                        return@launch
                    }
                    // Listeners are set on the main thread. Tapping the body opens the first item
                    // with readNews false, and the read button opens it with true.
                    withContext(Dispatchers.Main + AppDispatchers.errorHandler) {
                        val news = newsList[0]
                        constraintLayout?.setThrottledClickListener {
                            openNews(news, false)
                        }
                        findViewById<View>(R.id.btn_read)?.setThrottledClickListener {
                            Analytics.logEvent(
                                "FullScreen_AC_ReadNews_Click",
                                "From", sourcePage
                            )
                            openNews(news, true)
                        }
                    }
                    // Runs after the main-thread block returns, back on the IO dispatcher.
                    loadMissingNews()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                e.toString()
                finishActivity()
            }
        }
        // Called as soon as setup has started, without waiting for the news to load.
        onFinished.invoke()
    }

    // Requests the details of every listed news that is not stored locally yet
    private suspend fun loadMissingNews() {
        // Items are checked one after another; FCM items exist only as parsed JSON, so they are
        // the ones likely to be missing locally.
        newsList.forEach { news ->
            val newsId = news.newsId
            var localNews = newsRepository.getNewsById(newsId)
            if (localNews == null) {
                val api = UserServiceProvider
                // A received detail is passed to newsDetailCoroutine and a null detail is ignored;
                // the third lambda does nothing.
                api.collect(
                    api.requestFlow { getNewsInfo(FullNewsReq(newsId)) },
                    RetryPolicy(true) { false },
                    { },
                    { detail -> detail?.let { newsDetailCoroutine(it, Ref.ObjectRef()) } }
                )
            }
        }
    }

    fun openNews(news: News, readNews: Boolean) {
        if (isMorningPaper) {
            Analytics.logEvent2("Sum_MorningPaper_ActivityClick")
        } else {
            Analytics.logEvent2("Sum_TopNews_ActivityClick")
        }
        // Uses the same notice id as messageId below and as finishActivity.
        PushNotifier.cancelNotice(10007)
        dismissKeyguard()
        val url = if (isMorningPaper) {
            if (NewsApplication.isLocalEdition()) {
                "MorningPaper_Local"
            } else {
                "MorningPaper"
            }
        } else {
            if (NewsApplication.isLocalEdition()) {
                "Topnews_Local"
            } else {
                "Topnews"
            }
        }
        // Morning paper uses animType 21 and msgType "5", top news uses 7 and "6"; readNews true
        // sets backAction 0x0008, otherwise 0.
        startActivity(
            MainActivity.createIntent(
                messageId = 10007,
                pushId = pushId,
                animType = if (isMorningPaper) 21 else 7,
                news = news,
                msgType = if (isMorningPaper) "5" else "6",
                url = url,
                backAction = if (readNews) 0x0008 else 0x0000,
                isClearTask = true,
            )
        )
        // Closes this page after MainActivity is started, which also cancels the notice again.
        finishActivity()
    }

    override fun onBackPressed() {
        // Back closes the page unless a config masks the key (maskReturnKey other than 0).
        if (pushConfig == null || pushConfig!!.maskReturnKey == 0) {
            // The close event is logged only when Back actually closes the page.
            finishActivity()
            Analytics.logEventWithArgs(
                "FullScreen_AC_Close_Click",
                "location", "Back", "From", sourcePage
            )
        }
    }

    override fun finishActivity() {
        // Cancelling here ties the notification's lifetime to this page, whichever close path
        // runs.
        PushNotifier.cancelNotice(10007)
        finish()
    }
}

/** This app is the local edition, so its push screens report under the *_Local event names. */
fun NewsApplication.Companion.isLocalEdition(): Boolean = true

/**
 * Delegates to isLocalEdition, so both names return the same value.
 */
fun NewsApplication.Companion.isLocal(): Boolean = isLocalEdition()
