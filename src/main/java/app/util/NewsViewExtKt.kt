/*
 * Collects top-level helpers for the news screens: loading cover and detail images with Glide,
 * timing those loads into NewsApplication.imageLoadQueue, tap guards based on time windows,
 * night-mode and status-bar setup, toasts, clickable legal links, and small view and collection
 * utilities. Image binding runs from bindNewsImage to loadNewsImage to loadDetailImage, and their
 * Glide listeners call reportImageLoadTime. The key "common_" plus the news id in
 * NewsApplication.imageLoadTimeMap links a failed attempt to a later report for the same id.
 * loadFailedNewsIds is shared by both loaders, so once a news item's imgUrl fails, later binds go
 * straight to orgImgUrl. Four of the lastXxxTime fields hold the last accepted call for
 * isTooFrequent, isRapidTap, isImageClickThrottled and isRepeatClick, and placeholderLayer caches
 * one LayerDrawable for the process.
 */
@file:JvmName("NewsViewExtKt")

package app.util

import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import android.animation.ObjectAnimator
import com.blankj.utilcode.util.RomUtils
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlin.jvm.internal.Ref
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.ui.binding.NewsItemBinding2
import app.news.list.NewsFeedTrackEvent
import city.location.CityLocator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.CONTENT_TYPE_IMAGE
import com.telrenia.android.localnews.model.CONTENT_TYPE_PURE_TEXT
import com.telrenia.android.localnews.model.CONTENT_TYPE_VIDEO_WITH_COVER
import com.telrenia.android.localnews.model.CONTENT_TYPE_VIDEO_WITHOUT_COVER
import com.telrenia.android.localnews.model.CONTENT_TYPE_VOICE_WITH_COVER
import com.telrenia.android.localnews.model.CONTENT_TYPE_VOICE_WITHOUT_COVER
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PICTURE_TYPE_COVER
import com.telrenia.android.localnews.model.PICTURE_TYPE_DETAIL
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.session.RemoteConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.toast2.ToastViewFactory as AppToastStyle
import app.toast.ToastDispatcher
import app.toast.Toaster
import app.comment2.CornerTransform
import app.network.api2.NetworkChecker

var extraPlaceholderLayer: LayerDrawable? = null

/**
 * Cached result of getPlaceholderDrawable. Once built, the same instance is returned to every
 * later caller, so its insets follow the screen width at the first successful call.
 */
var placeholderLayer: LayerDrawable? = null

/**
 * Time of the last call isTooFrequent let through. Calls 1 to 100 ms after it are rejected and do
 * not move it.
 */
var lastQuickClickTime: Long = 0

/**
 * Last accepted time for isRapidTap. applyDayNightMode goes through the same guard, so the two
 * share this window.
 */
var lastClickTime: Long = 0

/**
 * Last accepted time for isImageClickThrottled, which rejects calls 1 to 499 ms after it.
 */
var lastActionTime: Long = 0

var lastEventTime: Long = 0

/**
 * Last accepted time for isRepeatClick, which rejects calls 1 to 1000 ms after it.
 */
var lastRepeatClickTime: Long = 0

var lastPreloadTime: Long = 0

/**
 * newsId values whose imgUrl load failed. Both image loaders read it to skip imgUrl and use
 * orgImgUrl instead. In this code it is only ever added to.
 */
val loadFailedNewsIds = HashSet<Long>()

/**
 * Formats App_Welcome_Content with the two link labels, then finds each label with indexOf and
 * covers it with a link span. If either label is not found in the formatted text, the plain string
 * is shown with no links. indexOf finds the first occurrence, so a label that also appears earlier
 * in the template gets linked at that earlier spot. A null context or view does nothing.
 */
fun setPrivacyTermsText(textView: TextView?, context: Context?) {
    if (context != null && textView != null) {
        val privatePolicy = context.getString(R.string.App_WelcomePrivatePolicy)
        val termsOfService = context.getString(R.string.App_WelcomeTermsOfService)
        val content = context.getString(R.string.App_Welcome_Content, privatePolicy, termsOfService)
        val builder = SpannableString(content)
        val privatePolicyStart = content.indexOf(privatePolicy)
        val privatePolicyEnd = privatePolicyStart + privatePolicy.length
        val termsOfServiceStart = content.indexOf(termsOfService)
        val termsOfServiceEnd = termsOfServiceStart + termsOfService.length
        textView.apply {
            // LinkMovementMethod routes taps to the ClickableSpans; without it the spans draw but
            // do not respond. It is set even in the plain-text fallback.
            movementMethod = LinkMovementMethod.getInstance()
        }
        if (privatePolicyStart < 0 || termsOfServiceStart < 0) {
            textView.text = content
        } else {
            builder.setSpan(
                createLinkSpan(
                    context,
                    PrivacyClickHandler(context, false)
                ), privatePolicyStart, privatePolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                createLinkSpan(context, TermsClickHandler(context, false)), termsOfServiceStart,
                termsOfServiceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = builder
        }
    }
}

/**
 * Keeps only the elements for which isSame(element, other) is false against every element of
 * otherList, preserving their order. Example: this [1, 2, 3] and otherList [2] with equality gives
 * [1, 3]. The cost is one isSame call per pair. An empty otherList leaves the contents unchanged,
 * but the collection is still cleared and refilled.
 */
fun <T> MutableCollection<T>.removeMatching(otherList: List<T>, isSame: (T, T) -> Boolean) {
    val children = ArrayList<T>()
    this.forEach {
        var isMatch = true
        if (otherList.isNotEmpty()) {
            // The labelled run lets return@loop stop scanning at the first match; a bare return
            // would exit removeMatching itself.
            run loop@{
              otherList.forEach { other -> 
                if (isSame.invoke(it, other)) {
                    isMatch = false
                    return@loop
                }
              }
            }
        }

        if (isMatch) {
            children.add(it)
        }
    }

    // Clearing and refilling in place keeps the same collection instance for anyone holding a
    // reference to it.
    this.clear()
    this.addAll(children)
}

/**
 * A type of -1 leaves the current layout animation alone, 1 picks the alpha fade, and any other
 * value picks the slide-from-bottom animation.
 */
fun setLayoutAnimationType(viewGroup: ViewGroup, type: Int) { // 判断type值
    if (type == -1) {
        return //不做处理
    }
    val context = viewGroup.context
    val layoutAnimation = if (type == 1) {
        AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_alpha) //如果type为1就使用渐变动画
    } else {
        AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
    }
    //设置动画
    viewGroup.layoutAnimation = layoutAnimation
    // Schedules the animation to run on the next layout pass; assigning layoutAnimation alone does
    // not start it.
    viewGroup.scheduleLayoutAnimation()
}

/**
 * Does nothing unless both arguments are non-null. Only news.id is passed on.
 */
fun openShareActivity(context: Context?, news: News?) {
    if (context != null && news != null) {
        ShareAppActivity.openShareApp(context, news.id)
    }
}

/** The same, called on the context (the list rows' share clicks). */
@JvmName("openShareActivityFrom")
fun Context?.openShareActivity(news: News?) = openShareActivity(this, news)

/**
 * Sets up the cover area by contentType. Pure text hides the image and the badge. Types with a
 * cover are loaded through loadNewsImage. Coverless video or voice show a fixed background and
 * icon, unless the stored browser mode is MODE_NO, in which case the area is hidden. Any other
 * contentType changes nothing, so the views keep whatever state they had. A null news or binding
 * returns at once.
 */
fun bindNewsImage(
    news: News?,
    binding: NewsItemBinding2?,
    onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit
) {
    if (news == null) {
        return
    }
    if (binding == null) {
        return
    }
    // MODE_HALF is used both when the key is unset and when reading from MMKV throws.
    var browserMode = BrowserModeActivity.MODE_HALF
    try {
        browserMode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
    } catch (e: Exception) {
        e.toString()
    }
    when (news.contentType) {
        CONTENT_TYPE_PURE_TEXT -> {
            binding.newsImageView.visibility = View.GONE
            binding.imgVideo.visibility = View.GONE
        }

        CONTENT_TYPE_IMAGE, CONTENT_TYPE_VIDEO_WITH_COVER, CONTENT_TYPE_VOICE_WITH_COVER -> {
            binding.newsImageView.visibility = View.VISIBLE
            // Passing topImage lets loadNewsImage give covers that are not wider than tall the
            // blurred treatment.
            loadNewsImage(binding.image, binding.topImage, binding.imgVideo, news, onFailLoadImage)
        }

        CONTENT_TYPE_VIDEO_WITHOUT_COVER -> {
            if (browserMode == BrowserModeActivity.MODE_NO) {
                binding.newsImageView.visibility = View.GONE
            } else {
                binding.newsImageView.visibility = View.VISIBLE
                binding.imgVideo.visibility = View.VISIBLE
                binding.image.setImageDrawable(CornerTransform(binding.newsImageView.context))
                binding.imgVideo.setImageResource(R.drawable.icon_video)
            }
        }
        CONTENT_TYPE_VOICE_WITHOUT_COVER -> {
            if (browserMode == BrowserModeActivity.MODE_NO) {
                binding.newsImageView.visibility = View.GONE
            } else {
                binding.newsImageView.visibility = View.VISIBLE
                binding.imgVideo.visibility = View.VISIBLE
                binding.image.setImageResource(R.drawable.hear_background)
                binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
            }
        }
    }
}

/**
 * Records one image-load sample in NewsApplication.imageLoadQueue when the remote switch is on,
 * with the boolean flag set to false. The time since startTime is measured first. When newsId is
 * not 0, the time saved under from_newsId is added to it. The total is then rounded up to whole
 * seconds and bucketed. Samples that match on type, bucket, city, flag and network increase the
 * count of the first matching ImageLoadBean instead of adding a new one.
 */
fun reportImageLoadEvent(startTime: Long, newsId: Long, from: String, isCover: Boolean = false) {
    if (RemoteConfigs.isLoadPictureEnabled()) {
        var type = PICTURE_TYPE_COVER
        if (isCover) {
            type = PICTURE_TYPE_COVER
        } else {
            type = PICTURE_TYPE_DETAIL
        }
        // Only network type 2 is labelled Wifi; every other result is recorded as "Other".
        var net = "Other"
        val networkType = NetworkChecker.getNetworkType(NewsApplication.INSTANCE)
        if (networkType == 2) {
            net = "Wifi"
        }
        val cityKey = CityLocator.getCityAsciiAndState()
        var loadTime = System.currentTimeMillis() - startTime
        var lastTime: Long = 0
        if (newsId != 0L) {
            // The saved value is the elapsed time stored by reportImageLoadTime with isStart true.
            // Adding it makes the total cover both attempts, and removing it ensures it is counted
            // only once.
            lastTime = NewsApplication.imageLoadTimeMap[from + "_" + newsId] ?: 0
            loadTime += lastTime
            NewsApplication.imageLoadTimeMap.remove(from + "_" + newsId)
        }

        // Example: 2300 ms gives ceil(2.3) = 3, recorded as "3", and 0 ms gives "0". 9000 ms still
        // gives "9", but 9001 ms reaches 10 and falls into the single "Morethan 10" bucket.
        var seconds = Math.ceil((loadTime) / 1000.0).toInt()
        var secondsStr = seconds.toString()
        if (seconds >= 10) {
            secondsStr = "Morethan 10"
        }

        // Equality is decided by isUpEventSame, and only the first match has its count increased.
        val findBeans = NewsApplication.imageLoadQueue.filter { it.isUpEventSame(type, secondsStr, cityKey, false, net) }
        if (findBeans.isNotEmpty()) {
            //如果事件已经上报过了，则将次数加1
            findBeans[0].count = (findBeans[0].count + 1)
        } else {
            val imageBean = ImageLoadBean(type, secondsStr, 1, cityKey, false, net)
            NewsApplication.imageLoadQueue.add(imageBean)
        }
    }
}

/**
 * A two-phase timer for one image. With isStart true, it stores the time elapsed so far under
 * from_newsId and returns without recording anything. With isStart false, it adds back and removes
 * that stored time when newsId is not 0, buckets the total the way reportImageLoadEvent does, and
 * merges it into imageLoadQueue with the flag set to true. Example: a failure after 1200 ms stores
 * 1200. If loadFail then succeeds 900 ms after its own start with the same id, the total is 2100
 * ms, bucket "3".
 */
fun reportImageLoadTime(
    startTime: Long,
    isStart: Boolean,
    newsId: Long,
    from: String,
    isCover: Boolean = false
) {
    if (RemoteConfigs.isLoadPictureEnabled()) {
        var type = PICTURE_TYPE_COVER
        if (isCover) {
            type = PICTURE_TYPE_COVER
        } else {
            type = PICTURE_TYPE_DETAIL
        }
        var net = "Other"
        val networkType = NetworkChecker.getNetworkType(NewsApplication.INSTANCE)
        if (networkType == 2) {
            net = "Wifi"
        }
        val cityKey = CityLocator.getCityAsciiAndState()
        var loadTime = System.currentTimeMillis() - startTime
        var seconds = 0
        if (isStart) {
            //如果是记录开始时间，直接存储在HashMap中
            seconds = Math.ceil((loadTime) / 1000.0).toInt()
            // An existing entry under the same key is overwritten, not added to.
            NewsApplication.imageLoadTimeMap.put(from + "_" + newsId, loadTime)
            return
        } else {
            //如果是找到，就要将HashMap中的时间取出来，再次组去获取的图片时间
            var lastTime: Long = 0
            if (newsId != 0L) {
                lastTime = NewsApplication.imageLoadTimeMap[from + "_" + newsId] ?: 0
                Math.ceil((loadTime / 1000.0)).toInt()
                loadTime += lastTime
                NewsApplication.imageLoadTimeMap.remove(from + "_" + newsId)
            }

            seconds = Math.ceil((loadTime) / 1000.0).toInt()
            var secondsStr = seconds.toString()
            if (seconds >= 10) {
                secondsStr = "Morethan 10"
            }

            val findBeans = NewsApplication.imageLoadQueue.filter { it.isUpEventSame(type, secondsStr, cityKey, true, net) }
            if (findBeans.isNotEmpty()) {
                //如果事件已经上报过了，则将次数加1
                findBeans[0].count = (findBeans[0].count + 1)
            } else {
                val imageBean = ImageLoadBean(type, secondsStr, 1, cityKey, true, net)
                NewsApplication.imageLoadQueue.add(imageBean)
            }
        }
    }
}

/**
 * Sets the toast view and a 70 dp vertical offset again on every call, so this toast uses them
 * whatever was set on the shared Toaster before. The cast throws ClassCastException if
 * Toaster.toastHolder is not a ToastDispatcher.
 */
fun showLoadingView(@StringRes msgRes: Int) {
    Toaster.setToastView(AppToastStyle())
    // dpToPx uses the system density, so at density 3 the offset is 210 px.
    val offset = 70.dpToPx().toInt()
    (Toaster.toastHolder as ToastDispatcher).yOffset = offset
    Toaster.showResId(msgRes)
}

/**
 * Same setup as showLoadingView, but for text that is already built rather than a string resource.
 */
fun showLoadingMessage(message: CharSequence) {
    Toaster.setToastView(AppToastStyle())
    val offset = 70.dpToPx().toInt()
    (Toaster.toastHolder as ToastDispatcher).yOffset = offset
    Toaster.showText(message)
}

@JvmName("showLoadingMessageOf")
fun CharSequence.showLoadingMessage() = showLoadingMessage(this)

/**
 * Reads the night flag from the activity's current configuration. A night value of yes allows dark
 * rendering; no or undefined turns it off. Algorithmic darkening is preferred, and FORCE_DARK is
 * used only where that is unsupported. If either call throws, a direct setForceDark is tried, and
 * a failure there is only printed. A null webView does nothing.
 */
fun applyWebViewDarkMode(activity: FragmentActivity, webView: WebView?) {
    if (webView == null) return

    val currentNightMode =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    when (currentNightMode) {
        Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            // 关闭 WebView 暗色模式
            try {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                        webView.settings,
                        false
                    )
                } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        WebSettingsCompat.FORCE_DARK_OFF
                    )
                }
            } catch (e: Throwable) {
                try {
                    WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                }
            }
        }

        Configuration.UI_MODE_NIGHT_YES -> {
            // 开启 WebView 暗色模式
            try {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                        webView.settings,
                        true
                    )
                } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            } catch (e: Throwable) {
                try {
                    WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                }
            }
        }
    }
}

/**
 * Appends the items of otherList that match no element already here, using isSame(new, existing)
 * and keeping otherList's order. Items are compared only with the collection as it was before the
 * call, so matching items within otherList are all added. Example: this [a, b] and otherList [b,
 * c, c] gives [a, b, c, c].
 */
fun <T> MutableCollection<T>.addDistinctFrom(otherList: List<T>, isSame: (T, T) -> Boolean) {
    val children = ArrayList<T>()
    otherList.forEach {
        var isMatch = true
        // When this collection starts empty, every item of otherList is added.
        if (this.isNotEmpty()) {
            run loop@{
                this.forEach { other ->
                    if (isSame.invoke(it, other)) {
                        isMatch = false
                        return@loop
                    }
                }
            }
        }

        if (isMatch) {
            children.add(it)
        }
    }

    this.addAll(children)
}

/**
 * Applies the stored DAY_NIGHT_MODE flag (off by default, and off if MMKV throws) to
 * AppCompatDelegate. The mode is set only when it differs, because setDefaultNightMode can
 * recreate started activities. Because it goes through isRapidTap, a call 1 to 299 ms after the
 * last accepted call does nothing.
 */
fun applyDayNightMode() {
    if (isRapidTap()) return

    var nightMode = false
    try {
        nightMode = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
    } catch (e: Exception) {
        e.toString()
    }
    try {
        val appNightMode = AppCompatDelegate.getDefaultNightMode()
        if (nightMode) {
            if (appNightMode != AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else {
            if (appNightMode != AppCompatDelegate.MODE_NIGHT_NO) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for the window
 * to paint statusBarColor itself.
 */
fun setStatusBarColor(activity: FragmentActivity, @ColorInt color: Int) {
    activity.window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
}

// Another JVM name: the extension and setStatusBarColor(activity, color) would both compile to setStatusBarColor(FragmentActivity, int)
@JvmName("setStatusBarColorOf")
fun FragmentActivity.setStatusBarColor(@ColorInt color: Int) = setStatusBarColor(this, color)

/** setThrottledClickListener, called with the view as its first argument. */
fun setThrottledClickListener(view: View, action: (View) -> Unit) = view.setThrottledClickListener(action = action)

/**
 * Each call creates a new Ref.LongRef for its ThrottleClickListener, so no state is shared between
 * views or between calls. timeMillis defaults to 500.
 */
fun View.setThrottledClickListener(timeMillis: Long = 500, action: (View) -> Unit) {
    this.setOnClickListener(ThrottleClickListener(Ref.LongRef(), timeMillis, action))
}

@JvmName("setThrottledClickListenerOf")
fun View.setThrottledClickListener(action: (View) -> Unit) = setThrottledClickListener(500, action)

/**
 * Built once: a rounded c1_1 background spanning the screen width minus 16 dp on each side, with
 * the loading icon inset into an 80 dp box centred in a height of width / 1.7826. Example at 1080
 * px wide and density 3: the width is 1080 − 96 = 984 and the height about 552, so the insets are
 * (984 − 240) / 2 = 372 on the left and right and (552 − 240) / 2 = 156 on the top and bottom. A
 * null context returns null.
 */
fun getPlaceholderDrawable(context: Context?): LayerDrawable? {
    if (context == null) return null

    if (placeholderLayer == null) {
        val contentDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.icon_picture_loading
        )
        val containerWidth = context.getScreenSize().x - 16.dpToPx() * 2
        val containerBackground = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.c1_1))
            cornerRadius = 4.dpToPx()
        }
        placeholderLayer = if (contentDrawable != null) {
            val contentWidth = containerWidth.toFloat()
            val contentHeight = (containerWidth / 1.7826f)
            val itemTop = ((contentHeight - 80.dpToPx()) / 2f).toInt()
            val itemLeft = ((contentWidth - 80.dpToPx()) / 2f).toInt()
            LayerDrawable(arrayOf(containerBackground, contentDrawable)).apply {
                // Index 1 is the icon layer. The background layer 0 keeps no inset and fills the
                // bounds.
                this.setLayerInset(1, itemLeft, itemTop, itemLeft, itemTop)
            }
        } else {
            // If the icon drawable cannot be loaded, the cache stays null and the next call tries
            // again.
            null
        }
    }
    return placeholderLayer
}

/**
 * Replaces Copy in the text selection menu only after Select All was tapped in the same action
 * mode. In that case the clipboard gets the whole news text, title plus body, chosen by
 * fillFullContent and objType. A Copy without Select All returns false, so the system copies the
 * selection as usual. Null news, or a true result from the RomUtils check below, leaves the
 * callback unset.
 */
fun TextView.setupCopyActionMode(news: News?) {
    if (news == null) return

    // Captured by the callback object, so it survives between clicks in one action mode.
    // onDestroyActionMode resets it, so a Select All does not carry over to the next menu.
    var isSelectAll = false
    if (RomUtils.isXiaomi()) return

    val textView = this
    this.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            var handled = false
            if (item != null) {
                val itemId = item.itemId
                if (itemId == android.R.id.selectAll) {
                    isSelectAll = true
                } else if (itemId == android.R.id.copy && isSelectAll) {
                    // fillFullContent selects the formatted plain content. Otherwise posts and
                    // discussions use their own content objects and other types use content.
                    val text = if (news.fillFullContent()) {
                        news.title + "\n" + NewsContentFormatter.getPlainContent(news)
                    } else {
                        when (news.objType) {
                            ObjTypeEnum.Post.type -> "${news.title}\n${news.realPostContent?.content}"
                            ObjTypeEnum.Discuss.type -> "${news.title}\n${news.realElectionContent?.content}"
                            else -> news.title + "\n" + news.content
                        }
                    }
                    try {
                        val clipboard =
                            textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(textView.context.toString(), text))
                        // Returning true after finishing the mode marks the copy as handled, so
                        // the system does not copy the selected part instead.
                        mode?.finish()
                        textView.clearFocus()
                        handled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If setPrimaryClip throws, the exception is logged to Crashlytics and
                        // handled stays false.
                        FirebaseCrashlytics.getInstance().log("setPrimaryClip crash")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            return handled
        }

        // Returning true keeps the default menu; returning false would cancel the selection mode.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            isSelectAll = false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }
    }
}

/**
 * Scales the bitmap to the screen width minus 32 dp while keeping its aspect ratio. Example at
 * 1080 px and density 3: the target width is 984, so a 600×400 bitmap (ratio 0.667) becomes
 * 984×656. It returns null when the source or the computed size is zero. Filtering is off for the
 * scale.
 */
fun getScaledBitmapDrawable(imageView: ImageView, resource: Bitmap): BitmapDrawable? {
    var drawable: BitmapDrawable? = null
    if (resource.height > 0 && resource.width > 0) {
        val ratio = resource.height.toFloat() / resource.width
        val width = imageView.context.getScreenSize().x - 16.dpToPx() * 2f
        val height = (ratio * width).toInt()
        if (width > 0f && height > 0) {
            val bitmap = Bitmap.createScaledBitmap(resource, width.toInt(), height, false)
            drawable = BitmapDrawable(imageView.context.resources, bitmap)
        }
    }
    return drawable
}

/**
 * Fades the background from c5_6 to c1, linearly, over 700 ms; the caller must start the animator.
 * With a null view, the colours are read from the application instance.
 */
fun getHighlightAnimator(view: View?): ObjectAnimator {
    val context = view?.context ?: NewsApplication.INSTANCE
    val colorAnimation = ObjectAnimator.ofArgb(
        view,
        "backgroundColor",
        ContextCompat.getColor(context, R.color.c5_6),
        ContextCompat.getColor(context, R.color.c1)
    )
    colorAnimation.interpolator = LinearInterpolator()
    colorAnimation.duration = 700L
    return colorAnimation
}

/**
 * Masking with 0xffffff drops the alpha, so the result is always #RRGGBB: 0x80FF0000 becomes
 * "#FF0000".
 */
fun Context.getColorHexString(colorRes: Int): String {
    return String.format("#%06X", ContextCompat.getColor(this, colorRes) and 0xffffff)
}

/**
 * Tints ic_switch_location through DrawableCompat.wrap. If that throws, the untinted drawable is
 * tried. Null is returned when neither load produces a drawable.
 */
fun Context.getSwitchLocationDrawable(colorRes: Int): Drawable? {
    val color = ContextCompat.getColor(this, colorRes)
    try {
        val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_switch_location)
        if (drawable != null) {
            val wrapped = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapped, color)
            return wrapped
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        try {
            return AppCompatResources.getDrawable(this, R.drawable.ic_switch_location)
        } catch (e2: Throwable) {
        }
    }
    return null
}

/**
 * From API 30 on, it uses the bounds of currentWindowMetrics; before that, the display's real
 * size. If no WindowManager is available the point stays 0×0, and if an exception is thrown it
 * becomes 1080×1920.
 */
fun Context.getScreenSize(): Point {
    val point = Point()
    try {
        val manager = ContextCompat.getSystemService(this, WindowManager::class.java) ?: return point
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = manager.currentWindowMetrics.bounds
            point.x = bounds.width()
            point.y = bounds.height()
        } else {
            manager.defaultDisplay?.getRealSize(point)
        }
    } catch (e: Exception) {
        point.x = 1080
        point.y = 1920
    }
    return point
}

/**
 * Measures the whole text as one line with the view's paint, ignoring wrapping, padding and spans.
 */
fun TextView.getTextWidth(): Float {
    val text = this.text.toString()
    return this.paint.measureText(text)
}

/** dpToPx(), read as a property. */
val Number.dpToPx: Float get() = dpToPx()

/**
 * Uses the system display metrics rather than a context's. Example: 16 at density 2.75 gives 44.0.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Hides the keyboard only when some view in the activity has focus, using that view's window
 * token.
 */
fun Activity.hideKeyboard() {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val focusView = currentFocus
    if (focusView != null) {
        manager.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * Reads the private mCircleView field of SwipeRefreshLayout by reflection. If no such field
 * exists, or it cannot be accessed, the result is false.
 */
fun SwipeRefreshLayout.isRefreshIconVisible(): Boolean {
    var visible = false
    try {
        // reads a private child view of the layout by reflection
        val declaredField = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView")
        declaredField.isAccessible = true
        val indicatorView = declaredField.get(this) as View
        if (indicatorView.visibility == View.VISIBLE) {
            visible = true
        }
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }
    return visible
}

/**
 * Returns true for a call 1 to 299 ms after the last accepted one and does not move the stored
 * time, so a burst is measured from its first tap. Example: accepted at 1000, a call at 1200 is
 * rejected (200 ms) and one at 1350 is accepted (350 ms) and stored. A gap of 0 ms, or a negative
 * gap, also counts as accepted.
 */
fun isRapidTap(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    val interval = currentTimeMillis - lastClickTime
    if (interval in 1 until 300) {
        return true
    }
    lastClickTime = currentTimeMillis
    return false
}

/**
 * Same scheme with a window of 1 to 1000 ms, both ends included.
 */
fun isRepeatClick(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    val interval = currentTimeMillis - lastRepeatClickTime
    if (interval in 1..1000) {
        return true
    }
    lastRepeatClickTime = currentTimeMillis
    return false
}

/**
 * Same scheme with a window of 1 to 499 ms, on lastActionTime.
 */
fun isImageClickThrottled(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    val interval = currentTimeMillis - lastActionTime
    if (interval in 1 until 500) {
        return true
    }
    lastActionTime = currentTimeMillis
    return false
}

/**
 * Same scheme with a window of 1 to 100 ms, on lastQuickClickTime.
 */
fun isTooFrequent(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    val interval = currentTimeMillis - lastQuickClickTime
    if (interval in 1 until 101) {
        return true
    }
    lastQuickClickTime = currentTimeMillis
    return false
}

/**
 * Reloads orgImgUrl into the view with centerCrop and a placeholder. On success it reports the
 * time with news.id, which adds back any time saved under "common_" plus the id by an earlier
 * failure. The request is built on Dispatchers.IO, and only into() runs on Main, the thread Glide
 * needs for targets. Nothing happens if the scope is no longer active. Returning false on failure
 * leaves that case to Glide.
 */
fun loadFail(news: News?, imageView: ImageView?, lifecycleScope: LifecycleCoroutineScope) {
    if (news == null) {
        return
    }
    if (imageView == null) {
        return
    }
    if (lifecycleScope.isActive) {
        lifecycleScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val builder = Glide.with(imageView.context)
                .load(news.orgImgUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e2: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(e1: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        reportImageLoadTime(startTime, false, news.id, "common", true)
                        return false
                    }
                })
            builder.placeholder(CornerTransform(imageView.context))
            val request = builder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
            withContext(Dispatchers.Main) {
                request.into(imageView)
            }
        }
    }
}

// The popups call it on the cover view: cover.loadNewsImage(topImage, videoIcon, news)
@JvmName("loadNewsImageOf")
fun ImageView.loadNewsImage(
    topImage: ImageView?,
    videoIcon: ImageView?,
    news: News?,
    onFailLoadImage: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
) = loadNewsImage(this, topImage, videoIcon, news, onFailLoadImage)

@JvmName("loadDetailImageOf")
fun ImageView.loadDetailImage(
    videoIcon: ImageView?,
    news: News?,
    onFailLoadImage: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
) = loadDetailImage(this, videoIcon, news, onFailLoadImage)

/**
 * Covers that are wider than tall, of unknown size, or have no top view go through
 * loadDetailImage. Other covers are drawn fitCenter and blurred with BlurTransformation(25, 3) in
 * image. Once that succeeds, the same URL is loaded without blur into topImage, which is then made
 * visible. runCatching catches only exceptions thrown while the request is being set up, not
 * exceptions inside the later listener callbacks.
 */
fun loadNewsImage(
    image: ImageView?,
    topImage: ImageView? = null,
    videoIcon: ImageView?,
    news: News?,
    onFailLoadImage: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
) {
    if (image == null) return
    if (news == null) return

    runCatching {
        if (topImage == null) {
            loadDetailImage(image, videoIcon, news, onFailLoadImage)
        } else {
            val coverImageSize = news.coverImageSize
            // Example: 720×1280 and 800×800 take the blurred path, while 1280×720 goes to
            // loadDetailImage.
            if (coverImageSize == null || coverImageSize.x > coverImageSize.y) {
                loadDetailImage(image, videoIcon, news, onFailLoadImage)
            } else {
                if (news.isVideoNews()) {
                    videoIcon?.visibility = View.VISIBLE
                    videoIcon?.setImageResource(R.drawable.icon_video)
                } else if (news.isVoiceNews()) {
                    videoIcon?.visibility = View.VISIBLE
                    videoIcon?.setImageResource(R.drawable.ic_audio_frequency_list)
                } else {
                    videoIcon?.visibility = View.GONE
                }

                // An empty orgImgUrl shows only the placeholder drawable and returns from
                // loadNewsImage itself, because runCatching is inline. Otherwise imgUrl is tried
                // first, unless it is empty or this newsId already failed. The boolean records
                // whether a failure should add the id to loadFailedNewsIds.
                val load = if (news.orgImgUrl.isEmpty()) {
                    image.setImageDrawable(CornerTransform(image.context))
                    return
                } else if (news.imgUrl.isEmpty() || loadFailedNewsIds.contains(news.newsId)) {
                    news.orgImgUrl to false
                } else {
                    news.imgUrl to true
                }

                val startTime = System.currentTimeMillis()
                val url = load.first
                val needRetry = load.second
                Glide.with(image.context)
                    .load(url)
                    .placeholder(CornerTransform(image.context))
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(
                        RequestOptions()
                            .transform(BlurTransformation(25, 3))
                    )
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e2: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Only imgUrl failures mark the news, so the next bind falls back to
                            // orgImgUrl. A failure of orgImgUrl is not remembered.
                            if (needRetry) {
                                loadFailedNewsIds.add(news.newsId)
                            }
                            val key = "common_" + news.id
                            // The key check means the start time and onFailLoadImage fire once per
                            // news, until a later report for this id, such as loadFail's success,
                            // removes the key.
                            if (!NewsApplication.imageLoadTimeMap.containsKey(key)) {
                                reportImageLoadTime(startTime, true, news.id, "common", true)
                                onFailLoadImage?.invoke(
                                    image,
                                    news,
                                    NewsFeedTrackEvent.LOAD_CACHE_IMAGE
                                )
                            }
                            // Returning true tells Glide the failure is handled, so the target
                            // does not get an error drawable and keeps the placeholder.
                            return true
                        }

                        override fun onResourceReady(e1: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // With newsId 0 the saved start time is not read, so only this
                            // request's own elapsed time is recorded.
                            reportImageLoadTime(startTime, false, 0L, "common", true)
                            topImage.visibility = View.VISIBLE
                            Glide.with(image.context)
                                .load(url)
                                .into(topImage)
                            // Returning false lets Glide set the blurred drawable on image as
                            // usual.
                            return false
                        }
                    }).into(image)
            }
        }
    }
}

/**
 * Shows the video or voice badge on videoIcon, then loads the cover centerCrop. It uses the same
 * URL choice, failure marking and timing as loadNewsImage, without the blur or the top view.
 */
fun loadDetailImage(
    image: ImageView?, videoIcon: ImageView?, news: News?,
    onFailLoadImage: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
) {
    if (image == null) return
    if (news == null) return

    runCatching {
        if (news.isVideoNews()) {
            videoIcon?.visibility = View.VISIBLE
            videoIcon?.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            videoIcon?.visibility = View.VISIBLE
            videoIcon?.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            videoIcon?.visibility = View.GONE
        }

        // As in loadNewsImage, this return leaves loadDetailImage itself.
        val load = if (news.orgImgUrl.isEmpty()) {
            image.setImageDrawable(CornerTransform(image.context))
            return
        } else if (news.imgUrl.isEmpty() || loadFailedNewsIds.contains(news.newsId)) {
            news.orgImgUrl to false
        } else {
            news.imgUrl to true
        }
        val startTime = System.currentTimeMillis()
        val url = load.first
        val needRetry = load.second
        val request =
            Glide.with(image.context)
                .load(url)
                .placeholder(CornerTransform(image.context))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        request
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e2: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    if (needRetry) {
                        loadFailedNewsIds.add(news.newsId)
                    }
                    val key = "common_" + news.id
                    if (!NewsApplication.imageLoadTimeMap.containsKey(key)) {
                        reportImageLoadTime(startTime, true, news.id, "common", true)
                        onFailLoadImage?.invoke(image, news, NewsFeedTrackEvent.LOAD_CACHE_IMAGE)
                    }
                    // True keeps the placeholder and stops Glide from applying its own failure
                    // handling to the target.
                    return true
                }

                override fun onResourceReady(e1: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    reportImageLoadTime(startTime, false, 0L, "common", true)
                    return false
                }

            })
            .into(image)

    }
}

/**
 * Warms Glide's caches with the URL as a bitmap, and only when getNetworkType returns 2, the type
 * reportImageLoadTime labels Wifi. Each call creates its own CoroutineScope with no parent, so the
 * work is not tied to any screen; errors go to AppDispatchers.errorHandler. A null URL returns at
 * once.
 */
fun preloadImage(url: String?) {
    if (url == null) {
        return
    }

    CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
        if (NetworkChecker.getNetworkType(NewsApplication.INSTANCE) == 2) {
            Glide.with(NewsApplication.INSTANCE)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(url)
                .preload()
        }
    }
}

fun RecyclerView.postScrollTo(position: Int) {
    // Posting runs AnimateItemRunnable later on the RecyclerView's message queue, not during this
    // call.
    post(AnimateItemRunnable(this, position))
}

fun TextView.setTextSizeByLevel(level: Int, base: Int) {
    // Each level adds 2 sp: base 16 gives 16 at level 1, 18 at level 2 and 14 at level 0.
    val real = base + 2 * (level - 1)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, real.toFloat())
}

/**
 * The link colour is read from t6 on each draw and the text is underlined. The span keeps a
 * reference to the context for as long as the span exists.
 */
fun createLinkSpan(context: Context, onTextClick: (View) -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            onTextClick.invoke(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.t6)
            ds.isUnderlineText = true
        }
    }
}

/**
 * 设置只需要监听一次的观察者，观察者接收到变化后将在更新完变更后自动停止监听变化
 */
fun <T : Any> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    val that = this
    // If the LiveData already holds a value, that value is delivered once the owner is at least
    // STARTED, so the single callback may receive the current value rather than a new one.
    this.observe(owner, object : Observer<T> {
        override fun onChanged(data: T) {
            observer.onChanged(data)
            // Removing the observer right after delivering means exactly one value is passed on.
            // If the owner is destroyed first, LiveData drops the wrapper without ever calling it.
            that.removeObserver(this)
        }
    })
}

/** createLinkSpan with the context as receiver. */
@JvmName("createLinkSpanOf")
fun Context.createLinkSpan(onTextClick: (View) -> Unit): ClickableSpan = createLinkSpan(this, onTextClick)
