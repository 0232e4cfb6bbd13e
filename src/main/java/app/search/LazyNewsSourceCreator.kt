/*
 * Builds the load-more scroll listener for the search list from the fragment's from value and
 * search callback, and resets it before handing it out.
 */
package app.search

import app.city.LoadMoreScrollListener
import kotlin.jvm.internal.Lambda

class LazyNewsSourceCreator(private val fragment: SearchPostFragment) :
    Lambda<LoadMoreScrollListener>(0), Function0<LoadMoreScrollListener> {
    override fun invoke(): LoadMoreScrollListener {
        val loadMoreListener =
            LoadMoreScrollListener(fragment.from, fragment.searchListener, null)
        loadMoreListener.reset()
        return loadMoreListener
    }
}
