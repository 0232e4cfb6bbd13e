/*
 * Handles one page of popup recommendations: PopNewsManager picks from a mutable copy of the list.
 * A picked news is saved, marked pushed, then sent to onResult. When nothing is picked, no
 * callback runs.
 */
package app.callbacks

import app.popup.PopNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class PopupRecommendNewsFetch(
    private val pusRepository: ConfigSync,
    private val callback: ResultCallback<News>,
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(it: PageResponse<News>) {
        PopNewsManager.getPopRecommendNews(it.list?.toMutableList(), "retainNewsPush", "pop_recommend")?.let {
            it.newsId
            pusRepository.newsRepository.saveNews(it)
            pusRepository.newsRepository.markNewsPushed(it.newsId)
            callback.onResult(it)
        }
    }
}
