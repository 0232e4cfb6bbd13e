/*
 * Removes every feed row whose news comes from the media blocked in the event, then submits the
 * filtered copy to the host's adapter. CommonNewsItem and HotCommentNewsItem rows are matched by
 * mediaId, and rows of any other type are always kept.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NewsModel.CommonNewsItem
import com.telrenia.android.localnews.model.NewsModel.HotCommentNewsItem

class BlockMediaFilterJob(private val fragment: RefreshableHost, private val event: BlockMediaEvent) {
    fun invokeSuspend() {
        val models = ArrayList<NewsModel>()
        fragment.adapter?.run {
            currentList?.mapIndexed { _, model ->
                when (model) {
                    is CommonNewsItem -> if (event.mediaId != model.news.mediaId) models.add(model) else Unit
                    is HotCommentNewsItem -> if (event.mediaId != model.news.mediaId) models.add(model) else Unit
                    else -> models.add(model)
                }
            }
        }
        // A null current list leaves models empty, so an empty list is submitted.
        fragment.adapter?.submitList(models)
    }
}
