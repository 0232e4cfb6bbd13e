/*
 * On every view-tree scroll change, asks the paragraph holder to check its ad visibility again.
 */
package app.news.viewholder

import android.view.ViewTreeObserver

class ScrollChangeListener(private val scrollWatcher: HtmlParagraphViewHolder) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        scrollWatcher.checkAdVisibility()
    }
}
