package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.widget.webview.video.NewsWebView

/**
 * The news web view of the web-content detail, which sits in a NestedScrollView above the native
 * paragraphs: it takes the page's own content height (reported by the page script) as its height,
 * tells when the page was flung to its bottom, and keeps the offset a jump back to the top returns to.
 */
open class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NewsWebView(context, attrs) {

    /** The page finished loading. */
    val isPageLoaded: Boolean get() = progress >= 100

    /** The content height the page script reported (px): the view takes it as its height. */
    var jsCallWebViewContentHeight: Int = 0
        set(value) {
            field = value
            applyContentHeight()
        }

    /** Set when the content height is to be applied again on the next layout (after a jump to the top). */
    var isNeedSetH = false

    /** The view's own scroll offset that a jump to the top returns to. */
    var scrollOffsetY = 0

    private var fastBottomListener: (() -> Unit)? = null

    /** Called when the page is scrolled or flung against its bottom. */
    fun setFastBottomDetectionListener(listener: () -> Unit) {
        fastBottomListener = listener
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedY && scrollY > 0) {
            fastBottomListener?.invoke()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (isNeedSetH) {
            isNeedSetH = false
            applyContentHeight()
        }
    }

    private fun applyContentHeight() {
        val params = layoutParams ?: return
        if (jsCallWebViewContentHeight > 0 && params.height != jsCallWebViewContentHeight) {
            params.height = jsCallWebViewContentHeight
            layoutParams = params
        }
    }
}
