/*
 * Drops the feed rows for the news the user marked as not interested and submits the remaining
 * rows, in order, to the host's adapter. CommonNewsItem, ElectionDiscussItem and NorPostItem rows
 * are matched by newsId, and all other row types stay.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NewsModel.CommonNewsItem
import com.telrenia.android.localnews.model.NewsModel.ElectionDiscussItem
import com.telrenia.android.localnews.model.NewsModel.NorPostItem

class NotInterestedFilterJob(
    private val fragment: RefreshableHost,
    private val event: NoInterestedEvent
) {
    fun invokeSuspend() {
        val models = ArrayList<NewsModel>()
        fragment.adapter?.run {
            currentList?.mapIndexed { _, model ->
                when (model) {
                    is CommonNewsItem -> if (event.newsId != model.news.newsId) models.add(model) else Unit
                    is ElectionDiscussItem -> if (event.newsId != model.news.newsId) models.add(model) else Unit
                    is NorPostItem -> if (event.newsId != model.news.newsId) models.add(model) else Unit
                    else -> models.add(model)
                }
            }
        }
        // A null current list leaves models empty, so an empty list is submitted.
        fragment.adapter?.submitList(models)
    }
}
