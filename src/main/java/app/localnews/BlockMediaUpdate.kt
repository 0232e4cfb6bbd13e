/*
 * Rebuilds the adapter's list without the common news items whose media id matches the blocked
 * media, keeps every other item kind in order, then submits the new list.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel

class BlockMediaUpdate(
    private val fragment: LocalNewsFragment,
    private val event: BlockMediaEvent,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(it: Any?) {
        val newsList = ArrayList<NewsModel>()
        // Keep every item except the news of the blocked media
        fragment.newsAdapter?.run {
            // A null current list leaves newsList empty, so an empty list is submitted; a null
            // adapter skips both steps.
            currentList?.mapIndexed { _, model ->
                when (model) {
                    is NewsModel.CommonNewsItem -> if (event.mediaId != model.news.mediaId) newsList.add(model) else Unit
                    else -> newsList.add(model)
                }
            }
        }
        fragment.newsAdapter?.submitList(newsList)
    }

}
