/*
 * This runs on every scroll change of the view tree it is registered with. rect is reused as
 * scratch space.
 */
package support

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView

/** Loads the paragraph view's ad once its ad layout scrolls into view. */
class AdScrollListener(
    private val view: NewsCommonFirstParagraphView,
    private val rect: Rect,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val adLayout = view.findViewById<View>(R.id.layout_ad) ?: return
        // adLoading stops a second load from starting, and the test passes once any part of the ad
        // layout is on screen.
        if (!view.adLoading && adLayout.getGlobalVisibleRect(rect)) {
            view.loadAd()
        }
    }
}
