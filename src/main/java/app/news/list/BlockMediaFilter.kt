/*
 * Removes from a news list fragment's adapter every small or full news item whose media id matches
 * the blocked media, keeps other items in their order, and submits the result. Media home
 * fragments are left untouched.
 */
package app.news.list

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel
import app.media.home.MediaHomeFragment

class BlockMediaFilter(
    private val fragment: BaseNewsListFragment,
    private val event: BlockMediaEvent,
) {

    fun filter() {
        if (fragment is MediaHomeFragment) {
            return
        }
        val list = ArrayList<NewsModel>()
        // map is used only for its side effects; with a null adapter or list nothing is submitted.
        fragment.adapter?.currentList?.map {
            when (it) {
                is NewsModel.CommonSmallItem -> {
                    if (!(event.mediaId == it.news.mediaId)) {
                        list.add(it)
                    }
                }

                is NewsModel.CommonNewsItem -> {
                    if (!(event.mediaId == it.news.mediaId)) {
                        list.add(it)
                    }
                }

                else -> {
                    list.add(it)
                }
            }
        }
        fragment.adapter?.submitList(list)
    }
}
