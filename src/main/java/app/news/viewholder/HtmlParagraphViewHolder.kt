/*
 * Hosts an article's HTML body in a web view and places native ad cards over it. A finished page
 * load reaches initWebView through HtmlPageCallback, which starts the page's init script and sets
 * pageReady; checkAdVisibility sets visible once the web view is on screen. tryRequestAds calls
 * requestAds(true) only when both flags are set, and only once per holder. AdsCallback then adds
 * AdCardView children, later relayouts call requestAds(false) to move them, and checkAdVisibility
 * loads each card's ad while it is on screen. The companion holds state shared by every instance:
 * a cached placeholder image and the hasVisibleAd flag.
 */
package app.news.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment2.AdCardListener
import app.comment2.AdCardView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsDetailBinding2
import app.ui.dispatch.ActivityTaskRunnable
import app.util.dpToPx
import app.util.getPlaceholderDrawable
import app.util.getScreenSize
import app.util.placeholderLayer
import ads.control.AdManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class HtmlParagraphViewHolder(
    val activity: FragmentActivity,
    val binding: NewsDetailBinding2,
    val onClickLister: Function3<View, Any, NewsFeedTrackEvent, Unit>
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Cached Base64 PNG of the placeholder; once filled by getPlaceholderImage it is reused by
         * every holder.
         */
        var placeholderBase64 = ""
        var lastFontGear: Int = -1
        /**
         * Shared by all holders: set true the first time any holder's web view becomes visible;
         * nothing in this class sets it back to false.
         */
        var hasVisibleAd = AtomicBoolean(false)

        /**
         * Builds a data URI for the placeholder picture: picks a drawable by the stored browser
         * mode, draws it into a bitmap at its intrinsic size, compresses it as PNG and encodes it
         * as Base64.
         */
        fun getPlaceholderImage(context: Context): String {
            if (TextUtils.isEmpty(placeholderBase64)) {
                var drawable: LayerDrawable? = null
                if (context != null) {
                    var browserMode = BrowserModeActivity.MODE_HALF
                    try {
                        // A failed MMKV read leaves the mode at MODE_HALF.
                        browserMode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (browserMode != BrowserModeActivity.MODE_HALF) {
                        drawable = getPlaceholderDrawable(context)
                    } else {
                        // In MODE_HALF the layered drawable is built once and kept in
                        // placeholderLayer for later calls.
                        drawable = placeholderLayer
                        if (drawable == null) {
                            val icon = ContextCompat.getDrawable(
                                context,
                                R.drawable.icon_picture_loading_small
                            )
                            val size = dpToPx(138)
                            val gradientDrawable = GradientDrawable().apply {
                                setColor(ContextCompat.getColor(context, R.color.c1_1))
                                cornerRadius = dpToPx(2).toFloat()
                            }
                            if (icon != null) {
                                // Example: with size 414 and dpToPx(50) giving 150, insetX = (414
                                // - 150) / 2 = 132 and insetY = (414 / 1.5333 - 150) / 2 ≈ 60;
                                // equal insets on opposite sides keep the icon in the middle of
                                // the layer.
                                val insetY = (size / 1.5333f - dpToPx(50)) / 2.0f
                                val insetX = (size - dpToPx(50)) / 2.0f
                                drawable = LayerDrawable(
                                    arrayOf<Drawable>(gradientDrawable, icon)
                                ).apply {
                                    setLayerInset(
                                        1,
                                        insetX.toInt(),
                                        insetY.toInt(),
                                        insetX.toInt(),
                                        insetY.toInt()
                                    )
                                }
                                placeholderLayer = drawable
                            }
                        }
                    }
                }
                if (drawable != null) {
                    var createBitmap: Bitmap? = null
                    val intrinsicWidth = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    // A drawable reporting zero width or height gives no bitmap, so the cache
                    // stays empty and the next call tries again.
                    if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                        createBitmap = Bitmap.createBitmap(
                            intrinsicWidth,
                            intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(createBitmap)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                    }
                    if (createBitmap != null) {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        createBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            byteArrayOutputStream
                        )
                        // Flag 0 is Base64.DEFAULT, which wraps lines; the newlines are removed
                        // when the URI is built below.
                        placeholderBase64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)
                    }
                }
            }
            return "data:image/png;base64," + placeholderBase64.replace("\n", "")
        }
    }

    /**
     * Cleared by resetLayout when the height returns to wrap content; also exposed as
     * layoutPending.
     */
    var wrapHeight = false
    var scrollListener: ScrollChangeListener? = null
    /**
     * Sent as a crash key by AdsCallback when the ad list cannot be parsed.
     */
    var newsId = 0L
    /**
     * Ad width passed to the page script; computed once in init.
     */
    var adWidthDp = 0f

    /**
     * Set by initWebView after the init script is started; this is one of the two conditions
     * checked by tryRequestAds.
     */
    var pageReady = AtomicBoolean(false)

    /**
     * Set the first time checkAdVisibility finds the web view on screen; this is the other
     * condition.
     */
    var visible = AtomicBoolean(false)
    /**
     * Ensures the first ad request happens once per holder; it also makes later initWebView calls
     * return early.
     */
    var adsRequested = AtomicBoolean(false)
    /**
     * Main-thread handler; pending work is cleared when a page finishes loading and when the
     * holder is torn down.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    var checkVisibilityTask = ActivityTaskRunnable(this, 1)

    // The names WebProgressListener uses for the fields above.
    var layoutPending: Boolean
        get() = wrapHeight
        set(value) { wrapHeight = value }
    val onClickListener get() = onClickLister
    val handler get() = mainHandler
    val layoutRunnable get() = checkVisibilityTask

    /** After the web view is measured again: existing ad cards move to their new offsets. */
    fun updateLayout() = requestAds(false)
    /**
     * Tears the holder down. The ads are destroyed while the AdCardView children are still
     * attached, because removeAllViews below would make them unreachable. Pending handler work is
     * then dropped, and the web view is detached from clContainer and destroyed. The lambda ends
     * in Unit so its type is () -> Unit.
     */
    var destroyTask = {
        for (i in 0 until binding.webView.childCount) {
            if (binding.webView.getChildAt(i) is AdCardView) {
                val adCardView = binding.webView.getChildAt(i) as AdCardView
                adCardView.ad?.destroy()
                adCardView.ad = null
            }
        }
        mainHandler.removeCallbacksAndMessages(null)
        binding.webView?.let {
            it.removeAllViews()
            binding.clContainer.removeView(it)
            it.tag = null
            it.clearHistory()
            it.destroy()
        }
        Unit
    }

    init {
        // Example: a screen width of 1080 with dpToPx(1) returning 3 gives widthDp = 360 - 36 =
        // 324 and adWidthDp = 100 + 324 / 1.91 ≈ 269.63. The division is truncated to Int before
        // 36 is subtracted.
        val widthDp = (activity.getScreenSize().x.toFloat() / dpToPx(1).toFloat()).toInt() - 36f
        adWidthDp = 100 + widthDp / 1.91f
        // The end of the page load starts the page script and the ad requests (initWebView).
        binding.webView.setLoadListener(HtmlPageCallback(this))
    }

    /**
     * Runs at the end of every page load. Once ads have been requested it returns early, so a
     * reload does not run the init script again.
     */
    fun initWebView() {
        if (adsRequested.get()) {
            return
        }
        binding.webView.evaluateJavascript("javascript:_LN.init()", StringCallback())
        pageReady.set(true)
        pageReady.get()
        tryRequestAds()
    }

    /**
     * Re-applies the font zoom and sets the web view back to wrap-content height (-2 is
     * LayoutParams.WRAP_CONTENT). Reassigning layoutParams triggers a new layout, and the existing
     * cards are then moved to the offsets the page now reports.
     */
    fun resetLayout() {
        applyFontSize()
        val layoutParams = binding.webView.layoutParams
        layoutParams.height = -2
        wrapHeight = false
        binding.webView.layoutParams = layoutParams
        binding.webView.postInvalidate()
        requestAds(false)
    }

    fun checkAdVisibility() {
        val globalRect = Rect()
        // The first time the web view has any visible area, this holder and the shared flag are
        // marked visible and the first ad request is attempted.
        if (!visible.get() && binding.webView.getGlobalVisibleRect(globalRect)) {
            visible.set(true)
            hasVisibleAd.set(true)
            visible.get()
            tryRequestAds()
        }
        // Each AdCardView on screen that is not yet loaded gets a fresh native ad, replacing any
        // earlier one. A card that leaves the screen has isLoaded cleared, so it loads a new ad
        // the next time it is seen.
        if (hasVisibleAd.get()) {
            val cardRect = Rect()
            for (i in 0 until binding.webView.childCount) {
                if (binding.webView.getChildAt(i) is AdCardView) {
                    if (binding.webView.getChildAt(i).getGlobalVisibleRect(cardRect)) {
                        // isLoaded is set before the ad call, so a later pass over a card that is
                        // still on screen does not start another request.
                        if (!(binding.webView.getChildAt(i) as AdCardView).isLoaded) {
                            (binding.webView.getChildAt(i) as AdCardView).isLoaded = true
                            val slot: CharSequence = (binding.webView.getChildAt(
                                i
                            ) as AdCardView).slot
                            // The seven-character app_ad_ prefix is dropped: "app_ad_top" gives
                            // the placement "NewsDetails_Html_Slot_top", and a slot without the
                            // prefix is used whole.
                            val substring: CharSequence =
                                if ((binding.webView.getChildAt(i) as AdCardView).slot.startsWith("app_ad_")) {
                                    slot.subSequence(7, (binding.webView.getChildAt(i) as AdCardView).slot.length)
                                } else {
                                    (binding.webView.getChildAt(i) as AdCardView).slot
                                }
                            (binding.webView.getChildAt(i) as AdCardView).ad?.destroy()
                            (binding.webView.getChildAt(i) as AdCardView).ad =
                                AdManager.showNativeAdDetail(
                                    (binding.webView.getChildAt(
                                        i
                                    ) as AdCardView).binding.layoutAd,
                                    "NewsDetails_Html_Slot_${substring}",
                                    AdCardListener(binding.webView.getChildAt(i) as AdCardView)
                                )
                        }
                    } else if ((binding.webView.getChildAt(i) as AdCardView).isLoaded) {
                        (binding.webView.getChildAt(i) as AdCardView).isLoaded = false
                    }
                }
            }
        }
    }

    /**
     * initWebView and checkAdVisibility can set the two flags in either order. Synchronization
     * ensures that only the first call seeing both flags set, with adsRequested still clear, sends
     * the request.
     */
    @Synchronized
    fun tryRequestAds() {
        if (pageReady.get() && visible.get() && !adsRequested.get()) {
            adsRequested.set(true)
            requestAds(true)
        }
    }

    /**
     * Reads the font gear from MMKV, keeps 1 when the read fails, and applies it as the web view's
     * text zoom.
     */
    fun applyFontSize() {
        var fontGear = 1
        try {
            fontGear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (e: Exception) {
            e.toString()
        }
        NewsWebView.applyTextZoom(fontGear, binding.webView)
    }

    /**
     * Asks the page script for slots sized to adWidthDp, passed as a quoted string such as
     * '269.63'. append decides whether AdsCallback adds new cards or moves existing ones. Nothing
     * runs while AdManager reports ads as blocked.
     */
    fun requestAds(append: Boolean) {
        if (AdManager.isAdBlocked()) {
            return
        }
        binding.webView.evaluateJavascript(
            "javascript:_LN.getAds('$adWidthDp')",
            AdsCallback(this, append)
        )
    }
}
