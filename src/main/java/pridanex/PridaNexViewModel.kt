/*
 * Loads pages of related news for one news id and publishes them as small list items through the
 * inherited `news` live data. Each successful page is filtered with `BlockUserHelper`. Its ids go
 * into the `pridaNex` table and its news rows go through `repository`. The posted list is then
 * rebuilt from the related rows read back from the database. Paging state (`hasMore`, `pageToken`,
 * `job`) comes from `NewsFeedViewModel`, and `resetPaging` must run first for a new first page.
 */
package pridanex

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.network.api.UserServiceProvider
import app.news.list.NewsFeedViewModel
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PridaNex
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PridaNexViewModel : NewsFeedViewModel() {

    fun loadNewsFeed(newsId: Long) {
        // A call does nothing once the last page is reached or while a previous request is still
        // running, so repeated scroll or retry calls never overlap.
        if (hasMore && (job == null || !job!!.isActive)) {
            job = viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                with(UserServiceProvider) {
                    collect(requestFlow {
                        val params = HashMap<String, Any>()
                        // An empty token requests the first page; later calls send the token saved
                        // from the previous response.
                        params["token"] = pageToken
                        params["news_id"] = newsId
                        getRelatedNews(params)
                    }.catch {
                        // Only a failed first page posts anything, showing whatever related news
                        // is already stored; a failed later page leaves the shown list unchanged.
                        if (TextUtils.isEmpty(pageToken)) {
                            newsFeed(null)
                        }
                    }) {
                        newsFeed(it)
                    }
                }
            }
        }
    }

    private suspend fun newsFeed(response: PageResponse<com.telrenia.android.localnews.model.News>?) {
        val newsList: ArrayList<NewsModel.CommonSmallItem> = ArrayList()
        response?.let {
            // First page: drop the cached related news before storing the new ones
            if (TextUtils.isEmpty(pageToken)) {
                db.pridaNexDao().apply {
                    deleteExpiredPridaNex()
                    clearPridaNex()
                }
            }
            // A response without a token ends paging, so later `loadNewsFeed` calls return at the
            // `hasMore` check.
            if (it.token.isNullOrEmpty()) {
                hasMore = false
            } else {
                hasMore = true
                setPageToken(it.token)
            }
            // Blocked news is dropped before its id is recorded, so it never joins the related
            // set.
            it.list?.map {

                if (BlockUserHelper.isNewsBlocked(it).not()) {
                    it
                } else {
                    null
                }

            }?.filterNotNull()?.let { newsList ->
                db.pridaNexDao().insertPridaNex(newsList.map { news -> PridaNex(news.newsId) })
            }
            // The same filter runs again over the raw list, and each kept item is tagged as
            // related news before being saved.
            it.list?.map {

                if (BlockUserHelper.isNewsBlocked(it).not()) {
                    it
                } else {
                    null
                }

            }?.filterNotNull()?.forEach { news ->
                news.newsType = news.mediaId.toString()
                news.type = NewsModel.TYPE_RELATE_NEWS
                repository.saveNews(news, false, false)
            }
        }
        val selfNewsList = db.pridaNexDao().getPridaNex(
            "relate_news"
        )
        // Stored rows are filtered again, so news blocked after it was saved stays hidden.
        selfNewsList.map {

            if (BlockUserHelper.isNewsBlocked(it).not()) {
                it
            } else {
                null
            }

        }.filterNotNull().map {
            newsList.add(NewsModel.CommonSmallItem(it))
        }
        // Posts an empty list when nothing is stored, which the fragment shows as loading or
        // error.
        news.postValue(newsList)
    }
}
