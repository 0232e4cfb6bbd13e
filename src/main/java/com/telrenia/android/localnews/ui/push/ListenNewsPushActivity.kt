/*
 * Shows a full-screen listen-news prompt opened from a push: it lists up to three news items and
 * sends the user into the app through a splash screen. runEnterAnimation reads the intent extras
 * and stored values (indexed news ids and a config JSON) and picks a source-page label from the
 * local flag and the listen type. It then uses a lifecycle coroutine to style the views, attach
 * click handlers, load items on the IO dispatcher and bind the first three slots, and only then
 * calls onFinished. The read button and the content area both lead to startReadNews, which builds
 * a click parameter, starts the splash screen and closes this screen.
 */
package com.telrenia.android.localnews.ui.push

import app.network.api.UserCenter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.push.PushBaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityListenNewsPushBinding
import app.ui.binding.LayoutNewsItemBinding
import com.bumptech.glide.Glide
import json.GsonProvider.getGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import city.location.CityLocator
import app.notice.PushNotifier
import app.util.Analytics
import app.comment2.CornerTransform
import app.storage.PrefStore
import util.setImageTint
import app.util.setThrottledClickListener

class ListenNewsPushActivity : PushBaseActivity() {

    /**
     * Inflated on first access, so createBinding and the coroutine in runEnterAnimation share one
     * binding instance.
     */
    private val viewBinding by lazy {
        ActivityListenNewsPushBinding.inflate(layoutInflater)
    }

    override fun createBinding(): ViewBinding
        = viewBinding

    /**
     * 1 selects the morning variant and any other value selects the top-news one. This default is
     * overwritten by the intent extra, which itself defaults to 1 when absent.
     */
    private var listenType = 2
    internal var newsJson = ""
    /**
     * Filled by runEnterAnimation with whatever stored ids could be parsed.
     */
    internal var newsList: ArrayList<Long>? = null
    private var pushId = ""
    internal var pushFromFcm: Boolean = false
    /**
     * Stays null when the stored config is missing or fails to parse; every use here treats null
     * as the default behaviour.
     */
    private var pushConfig: PushConfig? = null

    override fun onBackPressed() {
        // Back closes the screen only when there is no config or maskReturnKey is 0; any other
        // value makes the back key do nothing here.
        if ((pushConfig?.maskReturnKey ?: 0) == 0) {
            finish()
            Analytics.logEventWithParams(
                "FullScreen_AC_Close_Click",
                "location", "Back",
                "From", sourcePage
            )
        }
    }

    /**
     * The intent is read in runEnterAnimation instead.
     */
    override fun handleIntent(intent: Intent?) {
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun runEnterAnimation(onFinished: () -> Unit) {
        AppConfig2.PUSH_TASK = true
        pushId = intent.getStringExtra("intent_key_push_id") ?: ""
        listenType = intent.getIntExtra("KEY_LISTEN_TYPE", 1)
        newsJson = PrefStore.getString("morning_night_news_json")
        pushFromFcm = intent.getBooleanExtra("KEY_PUSH_FROM_FCM", false)
        val result = ArrayList<Long>()
        var tempValue = ""
        try {
            // The count key gives how many entries exist under morning_night_news0 to
            // morning_night_news(count-1). Empty entries are skipped, so a count of 3 with entry 1
            // empty yields two ids.
            val count = PrefStore.getInt("morning_night_news_array_index")
            for (i in 0 until count) {
                tempValue = PrefStore.getString("morning_night_news$i")
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = getGson()
                    // Each entry is parsed as a JSON number into a Long through LongTypeToken.
                    result.add(gson.fromJson(tempValue, LongTypeToken().type))
                }
            }
        } catch (ex: Throwable) {
            // The stored array could not be read: report it and drop the stored entries
            try {
                // tempValue still holds the last entry read, so when parsing throws it is the
                // entry that failed.
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key morning_night_news, tempValue $tempValue, class ${Long::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(ex)
                // Removes every indexed entry and the count key, so the next read starts from an
                // empty array instead of hitting the same bad value.
                val mmkv = MMKV.defaultMMKV()
                val count = PrefStore.getInt("morning_night_news_array_index")
                for (i in 0 until count) {
                    mmkv.removeValueForKey("morning_night_news$i")
                }
                mmkv.removeValueForKey("morning_night_news_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Ids added before a failure are kept, so the list may be partial rather than empty.
        newsList = result
        // Any read or parse exception turns into a null config rather than stopping the screen.
        pushConfig = try {
            var temp = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("key_daily_paper_config")
                if (value != null) {
                    temp = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            getGson().fromJson(temp, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // startReadNews derives the same label for its location value, e.g. a local app with
        // listen type 1 gives "ListenNews_MorningPaper_Local".
        sourcePage = if (NewsApplication.isLocal()) {
            if (listenType == 1) {
                "ListenNews_MorningPaper_Local"
            } else {
                "ListenNews_Topnews_Local"
            }
        } else {
            if (listenType == 1) {
                "ListenNews_MorningPaper"
            } else {
                "ListenNews_Topnews"
            }
        }
        // Pushes from FCM stay open even when no stored ids exist.
        if (!pushFromFcm && newsList.isNullOrEmpty()) {
            finish()
        }
        lifecycleScope.launch {
            // Sizes the root to the screen dimensions supplied by the base class.
            viewBinding.root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
            viewBinding.tvLocation.text = CityLocator.getCityName2()
            pushConfig?.also {
                // With closePopWindow equal to 1, a tap on the outer layout closes the screen.
                if (it.closePopWindow == 1) {
                    viewBinding.layoutRoot.setOnClickListener {
                        finish()
                    }
                }
            }
            // Listen type 2 gets the dark styling and the night title; every other type gets the
            // light styling and the morning title.
            if (listenType == 2) {
                viewBinding.llNewsContent.setBackgroundColor(Color.parseColor("#CC28292D"))
                viewBinding.llListenTitle.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                viewBinding.tvListenTitle.setText(R.string.App_ListenNight)
                viewBinding.tvListenTitle.setTextColor(Color.parseColor("#FFFFFF"))
                viewBinding.ivListenTitle.setImageTint(Color.parseColor("#FFFFFF"))
            } else {
                viewBinding.llNewsContent.setBackgroundColor(Color.parseColor("#E5FFFFFF"))
                viewBinding.llListenTitle.setBackgroundColor(Color.parseColor("#1A353535"))
                viewBinding.tvListenTitle.setText(R.string.App_ListenMorning)
                viewBinding.tvListenTitle.setTextColor(Color.parseColor("#151418"))
                viewBinding.ivListenTitle.setImageTint(Color.parseColor("#1F1255"))
            }
            // The throttled listener keeps rapid repeat taps from firing the close path twice.
            viewBinding.btnClose.setThrottledClickListener {
                Analytics.logEventWithParams(
                    "FullScreen_AC_Close_Click",
                    "location", "Close",
                    "From", sourcePage
                )
                finish()
            }
            viewBinding.btnRead.setThrottledClickListener {
                Analytics.logEventWithParam(
                    "FullScreen_AC_ReadNews_Click",
                    "From", sourcePage
                )
                startReadNews()
            }
            viewBinding.llNewsContent.setThrottledClickListener {
                if (listenType == 1) {
                    Analytics.logEvent("Sum_ListenNewsMorning_ActivityClick")
                } else {
                    Analytics.logEvent("Sum_ListenNewsTopnews_ActivityClick")
                }
                startReadNews()
            }
            // Loading runs on the IO dispatcher and suspends; the binding code below resumes on
            // the main thread.
            val newsItems = withContext(Dispatchers.IO, NewsListLoader(this@ListenNewsPushActivity))
            // Each of the three slots is shown only if an item exists at that index, and its label
            // is 1-based. For example, two items show slots 1 and 2 and hide the third.
            newsItems.getOrNull(0)?.also {
                viewBinding.layoutNews0.root.visibility = View.VISIBLE
                bindNewsItem(viewBinding.layoutNews0, 1, it)
            } ?: run { viewBinding.layoutNews0.root.visibility = View.GONE }
            newsItems.getOrNull(1)?.also {
                viewBinding.layoutNews1.root.visibility = View.VISIBLE
                bindNewsItem(viewBinding.layoutNews1, 2, it)
            } ?: run { viewBinding.layoutNews1.root.visibility = View.GONE }
            newsItems.getOrNull(2)?.also {
                viewBinding.layoutNews2.root.visibility = View.VISIBLE
                bindNewsItem(viewBinding.layoutNews2, 3, it)
            } ?: run { viewBinding.layoutNews2.root.visibility = View.GONE }
            // Called only after the slots are bound, so the enter animation runs on the final
            // layout.
            onFinished()
            if (listenType == 1) {
                Analytics.logEvent("Sum_ListenNewsMorning_ActivityShow")
            } else {
                Analytics.logEvent("Sum_ListenNewsTopnews_ActivityShow")
            }
        }
    }

    internal val newsItems = ArrayList<News>()

    /**
     * Resolved on first access to the shared repository instance.
     */
    internal val newsRepo by lazy {
        dbnews.coroutines.NewsRepository.instance
    }

    /**
     * Colours follow the same listen-type split as the page. The index label reads like "2.", and
     * the cover loads through Glide with a CornerTransform placeholder.
     */
    @SuppressLint("SetTextI18n")
    private fun bindNewsItem(itemBinding: LayoutNewsItemBinding, i: Int, item: News) {
        if (listenType == 2) {
            itemBinding.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
            itemBinding.tvMedia.setTextColor(Color.parseColor("#80FFFFFF"))
        } else {
            itemBinding.tvTitle.setTextColor(Color.parseColor("#151418"))
            itemBinding.tvMedia.setTextColor(Color.parseColor("#80151418"))
        }
        itemBinding.tvIndex.text = "$i."
        itemBinding.tvTitle.text = item.showTitle
        itemBinding.tvMedia.text = item.getShowMediaName()

        val ivCover = itemBinding.ivCover
        Glide.with(ivCover)
            .load(item.getCover())
            .placeholder(CornerTransform(ivCover.context))
            .into(ivCover)
    }

    private fun startReadNews() {
        // Cancels the notification with id 10007, the same id passed as the first value of the
        // click parameter below.
        PushNotifier.cancelNotice(10007)
        dismissKeyguard()
        val location = if (NewsApplication.isLocal()) {
            if (listenType == 1) {
                "ListenNews_MorningPaper_Local"
            } else {
                "ListenNews_Topnews_Local"
            }
        } else {
            if (listenType == 1) {
                "ListenNews_MorningPaper"
            } else {
                "ListenNews_Topnews"
            }
        }
        // Position "18" marks the morning variant and "19" any other type.
        val position = if (listenType == 1) {
            "18"
        } else {
            "19"
        }
        // Built from the application context. It carries pushId, which is empty when the launching
        // intent had none, and sets hintPush to true.
        val intent = Intent(NewsApplication.appContext(), NotifySplashActivity::class.java)
        intent.putExtra(
            "intent_param_click",
            PushClickParameter(
                10007,
                27,
                0,
                location,
                position,
                pushId,
                hintPush = true
            )
        )
        startActivity(intent)
        // Finishing right after the launch keeps the prompt from staying behind the splash screen.
        finish()
    }

    companion object
}
