/*
 * Shows a full-screen bottom popup that recommends one news item, then opens the item or hands the
 * tap to a registered callback. Callers store the item with setNews, or its three-argument alias
 * bindNews, and then call showAsDropDown. That method may first swap the item for one from a deep
 * link saved in MMKV, then binds the views and shows the window. The show time it records gates
 * the read tap, so taps within minShowInterval of showing are ignored. fromSource passes from
 * setNews to both analytics events and decides whether a tap runs only the callback or also opens
 * the detail dialog.
 */
package app.popup

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.feed.follow.PopClickListener
import app.newsdetail.NewsDetailLauncher
import app.ui.binding.DeepLinkDialogBinding
import app.util.Analytics
import app.util.Logger
import app.util.launchWhenPaused
import app.util.loadNewsImage
import app.util.preloadImage
import app.util.setStatusBarColor
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import json.GsonProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import home2.LastMediaClickListener

class RecommendNewsPop(private val hostActivity: FragmentActivity) : BasePopup(hostActivity) {
    /**
     * Assigned in init before any other method can run, so later uses find a value.
     */
    internal var binding: DeepLinkDialogBinding? = null
    /**
     * The item to show; setNews stores only items with a non-zero id.
     */
    var news: News? = null
    private var newsUpdated: Boolean = false
    /**
     * Where the item came from. Both analytics events log it, and it picks the branch taken on the
     * read tap; showAsDropDown sets it to "DeepLink" when it takes the item from storage.
     */
    private var fromSource: String = "NewsDetail"
    /**
     * Runs on the read tap. For the NewsDetail and Weather sources it replaces opening the detail
     * dialog; for any other source it runs first and the dialog still opens.
     */
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Wall-clock time of the last successful show, in milliseconds; 0 until the first show.
     */
    private var lastShowTime: Long = 0
    /**
     * Milliseconds after a show during which the read tap is ignored. For example, if the popup is
     * shown at 5000 with 1000 here, a tap at 5600 does nothing and a tap at 6000 is handled.
     */
    var minShowInterval: Long = 1000L

    /**
     * When true, showAsDropDown reads and removes a stored deep link before deciding what to show.
     */
    var deepLinkCheckEnabled: Boolean = true

    /**
     * Returns a new MotionEvent, obtained from the pool, with y moved down by the system status
     * bar height; the input's times, action, x and the other fields passed to obtain are kept. If
     * the platform dimen is not found (id 0), y is unchanged; with a 72px bar, y 100 becomes 172.
     */
    fun offsetForStatusBar(event: MotionEvent): MotionEvent {
        var y = event.y
        val resId =
            NewsApplication.appContext().resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            y += NewsApplication.appContext().resources.getDimensionPixelSize(resId).toFloat()
        }
        return MotionEvent.obtain(
            event.downTime, event.eventTime, event.action, event.x, y,
            event.pressure, event.size, event.metaState, event.xPrecision,
            event.yPrecision, event.deviceId, event.edgeFlags
        )
    }

    /**
     * Builds the window once: the view is inflated and both buttons are wired before
     * setContentView, the background is made transparent, and the window is sized to its parent,
     * focusable and deaf to outside touches.
     */
    init {
        binding = DeepLinkDialogBinding.inflate(LayoutInflater.from(hostActivity))
        binding?.apply {
            closeButton.setOnClickListener(PopClickListener(this@RecommendNewsPop, 1))
            viewButton.setOnClickListener(
                LastMediaClickListener(
                    this,
                    2
                )
            )
        }
        setContentView(binding!!.root)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setAnimationStyle(R.style.popwin_anim_style)
        this.width = LayoutParams.MATCH_PARENT
        this.height = LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isOutsideTouchable = false
        contentReady = true
        // check activity is running
        hostActivity.lifecycleScope.launchWhenPaused(hostActivity.lifecycle) {
            // The dismiss is skipped while the activity is finishing or destroyed, and any error
            // from it is logged instead of escaping the coroutine.
            try {
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    dismiss()
                }
            } catch (e: Throwable) {
                Logger.error("dismiss:", e)
            }
        }

    }

    /**
     * Does nothing while news is null; otherwise it fills the title, publish time, media name and
     * three image views, then sets the content tap handler.
     */
    private fun bindNews() {
        binding?.also { dialogBinding ->
            val newsLocal = news ?: return
            with(dialogBinding) {
                titleText.text = newsLocal.title
                publishText.text = newsLocal.getPublish(hostActivity)
                mediaNameText.text = newsLocal.mediaName
                newsImage.loadNewsImage(
                    newsImage2,
                    newsImage3,
                    newsLocal,
                    null
                )
            }
            // Besides the throttling in setThrottledClickListener, the tap is gated by
            // lastShowTime, which showAsDropDown sets.
            dialogBinding.newsContent.setThrottledClickListener {
                val now = System.currentTimeMillis()
                if (now - lastShowTime >= minShowInterval) {
                    if (!hostActivity.isFinishing) {
                        // The dismiss is queued on the main dispatcher, so the callback or detail
                        // dialog below runs before the popup actually closes.
                        MainScope().launch {
                            try {
                                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    dismiss()
                                }
                            } catch (e: Throwable) {
                                Logger.error("dismiss:", e)
                            }
                        }
                        if (!hostActivity.isFinishing) {
                            try {
                                // Items from NewsDetail or Weather open the detail dialog only
                                // when no callback is set; any other source, such as DeepLink,
                                // runs the callback and then opens the dialog as well.
                                when (fromSource) {
                                    "NewsDetail", "Weather" -> {
                                        if (onDismissCallback != null) {
                                            onDismissCallback?.invoke()
                                        } else {
                                            // 没有注册回调，直接打开新闻详情
                                            NewsDetailLauncher.openHotNewsDialog(hostActivity, newsLocal)
                                        }
                                    }

                                    else -> {
                                        onDismissCallback?.invoke()
                                        NewsDetailLauncher.openHotNewsDialog(hostActivity, newsLocal)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                    // Logged for every tap past the interval, even when the activity was finishing
                    // and nothing opened.
                    Analytics.logEvent("HotNews_Dialog_Read_Click", "From", fromSource)
                }
            }

        }
    }

    /**
     * Stores a new item and reports through the callback whether it can be shown with an image. A
     * null item or id 0 gives true with nothing stored; an empty cover gives false; any other
     * cover is preloaded and gives true. An item with the current id returns at once, with no
     * callback and no change to fromSource, so a deep link for the item already held keeps its old
     * source.
     */
    fun setNews(
        eventNews: News?,
        source: String,
        callback: ((isApply: Boolean) -> Unit)?
    ) {
        if (eventNews == null || eventNews.id == 0L) {
            callback?.invoke(true)
            return
        }
        if (this.news != null && eventNews.id == this.news!!.id) {
            return
        }
        newsUpdated = true
        news = eventNews
        fromSource = source
        if (TextUtils.isEmpty(eventNews.getCover())) {
            callback?.invoke(false)
        } else {
            preloadImage(eventNews.getCover())
            callback?.invoke(true)
        }
        eventNews.toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showAsDropDown(parent: View?) {
        // Returns without showing when the popup is already visible or there is no anchor view.
        if (isShowing || parent == null) return
        try {
            this.setTouchInterceptor(PopTouchListener2(this, parent))
            if (deepLinkCheckEnabled) {
                // Any failure reading or parsing the stored JSON leaves this null, and so does an
                // empty stored value, which Gson parses to null.
                var loadDeepLink = try {
                    val jsonStr = try {
                        MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }

                    val result = GsonProvider.getGson().fromJson<LoadDeepLink>(
                        jsonStr,
                        LoadDeepLink::class.java
                    )

                    result
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                loadDeepLink?.news.toString()
                try {
                    // Removing the key after reading means the next show does not pick up the same
                    // deep link again.
                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                } catch (e: Exception) {
                    e.toString()
                }
                //showDialog
                loadDeepLink?.news?.also {
                    // Replaces the item the caller set, unless the stored item has id 0 or the
                    // same id.
                    setNews(it, "DeepLink", null)
                }
            }
            try {
                // The flag is written on every call that gets this far, including calls that then
                // show nothing.
                MMKV.defaultMMKV().encode("list_show_hot_word_dialog", true)
            } catch (e: Exception) {
                e.toString()
            }
            // With no item, or with a finishing or destroyed activity, nothing is shown and
            // lastShowTime keeps its old value.
            if (news == null || hostActivity.isFinishing || hostActivity.isDestroyed) {
                return
            }
            //显示
            Analytics.logEvent("HotNews_Dialog_Show", "From", fromSource)
            // Recorded before binding so that the read tap measures from this show.
            lastShowTime = System.currentTimeMillis()
            bindNews()
            hostActivity.setStatusBarColor(ContextCompat.getColor(hostActivity, R.color.translucent20))
            Logger.info("RecommendNewsPop showAtLocation")
            // Placed at the bottom of the anchor's window with no offset; the window matches its
            // parent in both directions.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0)


        } catch (e: Throwable) {
            // Any error from the steps above is printed and not thrown to the caller.
            e.printStackTrace()
        }
    }

    override fun getActivity(): FragmentActivity {
        return this.hostActivity
    }

    /** Set when there is no news to show (the weather page): the popup counts as dismissed. */
    var isCanceled: Boolean
        get() = dismissed
        set(value) {
            dismissed = value
        }

    /** The weather page's names: the news to show (setNews) and the read click (onDismissCallback). */
    fun bindNews(news: News?, source: String, callback: ((isApply: Boolean) -> Unit)?) = setNews(news, source, callback)

    /**
     * Replaces any earlier callback. Because it sets onDismissCallback, it takes the place of
     * opening the detail dialog for NewsDetail and Weather items.
     */
    fun setOnClickListener(listener: () -> Unit) {
        onDismissCallback = listener
    }
}
