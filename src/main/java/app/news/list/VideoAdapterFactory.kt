/*
 * Factory that builds a LoadMoreScrollListener from the owner's source tag and page controller. It
 * resets the listener before returning it.
 */
package app.news.list

import app.city.LoadMoreScrollListener

class VideoAdapterFactory internal constructor(private val owner: BaseListFragment) :
    Function0<Any?> {
    override fun invoke(): Any {
        val loadMoreScrollListener: LoadMoreScrollListener =
            LoadMoreScrollListener(owner.sourceTag, owner.pageController, null)
        loadMoreScrollListener.reset()
        return loadMoreScrollListener
    }
}
