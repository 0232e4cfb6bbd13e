/*
 * Loads up to three top news items and posts them with mediaId to the view model's LiveData. A
 * non-empty cache entry is posted without a request, and a failed request posts the filtered local
 * top news instead.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import app.network.api.UserServiceProvider
import app.util.BlockUserHelper

class TopNewsLoader(private val viewModel: ForyouTopViewModel, private val categoryId: Int, private val mediaId: Long) {
    suspend fun load() {
        val cached = viewModel.newsCache[categoryId]
        if (cached != null && cached.isNotEmpty()) {
            viewModel.topNewsLiveData.postValue(Pair(mediaId, cached))
            return
        }
        val api = UserServiceProvider.request {
            val params = hashMapOf<String, Any>("token" to "")
            params["scene"] = 2
            getHotNews(params)
        }
        val response = api.value
        // An empty string is used when the response or its requestId is null.
        val requestId = response?.requestId.orEmpty()

        if (api.exception != null || response == null) {
            // Request failed: fall back to the news stored locally
            val localNews = viewModel.repository.db.newsDao().getTopNews()
            val filtered = localNews.filter { !BlockUserHelper.isNewsBlocked(it) }
            viewModel.topNewsLiveData.postValue(Pair(mediaId, filtered))
            return
        }

        // If the data or the list is missing, the load ends and nothing is posted.
        val rsp = response.data ?: return
        val list = rsp.list ?: return
        // Takes at most three items: a list of 5 gives subList(0, 3), and a list of 2 gives
        // subList(0, 2).
        val selected = list.subList(0, if (list.size > 2) 3 else list.size)
        val topNews = ArrayList<News>()
        for (news in selected) {
            // Blocked items are skipped, so fewer than three may be posted.
            if (BlockUserHelper.isNewsBlocked(news)) continue
            news.requestId = requestId
            news.newsType = news.mediaId.toString() + ""
            news.type = NewsModel.TYPE_TOP
            viewModel.repository.saveNews(news, false, false)
            // The copy read back after saving is the one posted. An item not found after saving is
            // left out.
            val updated = viewModel.repository.getNewsById(news.newsId)
            if (updated != null) {
                updated.requestId = requestId
                topNews.add(updated)
            }
        }
        // An empty result is cached as well, but the non-empty check at the top ignores it, so the
        // next load sends a new request.
        viewModel.newsCache[categoryId] = topNews
        viewModel.topNewsLiveData.postValue(Pair(mediaId, topNews))
    }
}
