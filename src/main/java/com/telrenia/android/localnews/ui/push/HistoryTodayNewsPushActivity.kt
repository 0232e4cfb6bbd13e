/*
 * Shows a full-screen push card for a history-today news item and sends taps on to the main
 * screen. runEnterAnimation reads the stored news JSON, the local id and a display config from
 * PrefStore. On the lifecycle scope it then loads the news on the IO dispatcher, either by parsing
 * that JSON when the intent marks the push as coming from FCM or by fetching it from the
 * repository by local id. It binds the news into the views and wires the close, card and read
 * buttons. openNews and the close paths all end in finishActivity, which cancels notification
 * 10008 before finishing.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.push.PushBaseActivity
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.MainActivity
import dbnews.coroutines.NewsRepository
import app.ui.binding.HistoryTodayPushBinding
import com.bumptech.glide.Glide
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notice.PushNotifier
import app.util.Analytics
import app.comment2.CornerTransform
import app.util.DateUtils
import app.storage.PrefStore
import app.util.setThrottledClickListener

class HistoryTodayNewsPushActivity : PushBaseActivity() {

    private val binding by lazy {
        HistoryTodayPushBinding.inflate(layoutInflater)
    }

    /**
     * Read from PrefStore, where 0 is the default. On the non-FCM path a 0 id finishes the screen.
     */
    private var pushNewsLocalId = 0L
    private var pushNews: News? = null
    private var pushConfig: PushConfig? = null

    private var fromFcm = false

    private val repository by lazy {
        NewsRepository.instance
    }

    /**
     * Raw JSON from PrefStore. When it is empty, parseNewsJson returns null.
     */
    private var newsJson = ""

    companion object {

        /**
         * Picks the target intent. When the app is in the foreground, or no config was read, it
         * uses the history-today intent. Otherwise it uses createNewsIntent with 10008, the same
         * id that finishActivity cancels, plus the config's pushType. With no pushNews, it starts
         * nothing and only finishes.
         */
        fun openNews(activity: HistoryTodayNewsPushActivity) {
            activity.dismissKeyguard()
            NewsApplication.isAppForeground()
            activity.pushNews.toString()
            activity.pushNews?.let { news ->
                val config = activity.pushConfig
                val intent = if (NewsApplication.isAppForeground() || config == null) {
                    MainActivity.buildHistoryTodayIntent(news)
                } else {
                    MainActivity.createNewsIntent(
                        10008, news.pushId, 24,
                        news, config.pushType, "HistoryTodayNews_Local"
                    )
                }
                intent.toString()
                activity.startActivity(intent)
            }
            activity.finishActivity()
        }

    }

    /**
     * The subclass captures the News type so Gson's fromJson can deserialize into it.
     */
    private class NewsTypeToken : TypeToken<News>()

    override fun createBinding(): ViewBinding {
        return binding
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun handleIntent(intent: Intent?) {
    }

    /**
     * Any exception, including malformed JSON, is caught and gives null instead of propagating.
     */
    private fun parseNewsJson(): News? {
        try {
            if (TextUtils.isEmpty(newsJson)) {
                return null
            }
            val gson = GsonProvider.getGson()
            return gson.fromJson(newsJson, NewsTypeToken().type)
        } catch (e: Throwable) {
            return null
        }
    }

    override fun onBackPressed() {
        // Back closes the screen only when maskReturnKey is missing or 0. Any other value swallows
        // the press, because super is never called.
        if ((pushConfig?.maskReturnKey ?: 0) == 0) {
            finishActivity()

            Analytics.logEventWithParams(
                "FullScreen_AC_Close_Click",
                "location", "Back",
                "From", sourcePage
            )
        }
    }

    override fun finishActivity() {
        PushNotifier.cancelNotice(10008)
        finish()
    }

    override fun runEnterAnimation(onFinished: () -> Unit) {
        AppConfig2.PUSH_TASK = true
        newsJson = PrefStore.getString("history_today_news_json")
        fromFcm = intent.getBooleanExtra("KEY_PUSH_FROM_FCM", false)
        intent.getStringExtra("intent_key_push_id")

        pushNewsLocalId = PrefStore.getLong(
            "key_push_history_today_news_local_id",
            0L
        )
        val newsLocalId = pushNewsLocalId

        // finishActivity does not return from this method, so everything below, including the
        // coroutine, still runs after it.
        if (fromFcm) {
            pushNews = parseNewsJson()
            if (pushNews == null) {
                finishActivity()
            }
        } else {
            if (newsLocalId == 0L) {
                finishActivity()
            }
        }

        // The sourcePage set here is the From value in the click analytics events below.
        sourcePage = if (fromFcm) {
            "HistoryTodayNews"
        } else {
            "HistoryTodayNews_Local"
        }

        Analytics.logEvent("Sum_HistoryinToday_ActivityShow")

        // A missing or unparsable config leaves pushConfig null. In that case back always closes,
        // the outside tap is never wired, and openNews falls back to the history-today intent.
        pushConfig = try {
            val pushConfigJson = PrefStore.getString("key_daily_paper_config")
            GsonProvider.getGson().fromJson(pushConfigJson, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        lifecycleScope.launch {
            pushConfig.toString()
            binding.apply {
                pushConfig?.run {
                    // A tap outside the card closes the screen only when closePopWindow is exactly
                    // 1.
                    if (closePopWindow == 1) {
                        notificationRoot.setThrottledClickListener {
                            finishActivity()
                        }
                    }
                }

                // Forces the root to fill the full screenWidth by screenHeight.
                root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)

                // On the FCM path the JSON is parsed a second time here. The result is both stored
                // in pushNews, which openNews reads, and returned for binding.
                val news = withContext(Dispatchers.IO) {
                    // parse the pushed json or load the news from the database
                    pushNews = if (fromFcm) {
                        parseNewsJson()
                    } else {
                        repository.fetchNewsByLocalId(pushNewsLocalId)
                    }
                    pushNews
                }

                // If loading gave null, the views stay unfilled, but the buttons below are still
                // wired.
                news?.run {
                    tvTime.text = DateUtils.formatDateWithWeekday(applicationContext, dayTime)
                    tvNewsTitle.text = showTitle
                    tvNewsContent.text = content
                    Glide.with(ivCover)
                        .load(getCover())
                        .placeholder(
                            CornerTransform(ivCover.context)
                        )
                        .into(ivCover)
                }

                btnClose.setThrottledClickListener {
                    Analytics.logEventWithParam(
                        "FullScreen_AC_Close_Click",
                        "From", sourcePage
                    )
                    finishActivity()
                }

                // The card tap logs the click event without a From parameter, unlike btnRead,
                // which also logs the read event.
                cvHistoryToday.setThrottledClickListener {
                    Analytics.logEvent("Sum_HistoryinToday_ActivityClick")
                    // open news
                    openNews(this@HistoryTodayNewsPushActivity)
                }

                btnRead.setThrottledClickListener {

                    Analytics.logEventWithParam(
                        "Sum_HistoryinToday_ActivityClick",
                        "From", sourcePage
                    )
                    Analytics.logEventWithParam(
                        "FullScreen_AC_ReadNews_Click",
                        "From", sourcePage
                    )

                    // open news
                    openNews(this@HistoryTodayNewsPushActivity)
                }

                // Called only after the suspending load finishes and every listener is set, so the
                // caller's completion waits for the data.
                onFinished()
            }
        }

    }
}
