/*
 * Handles one page of news search results. It records the paging token and saves the page's
 * unblocked items and their keyword links to the repository. It then reads every stored result for
 * the keyword back, filters blocked items again and posts the result through newsLiveData.
 */
package app.search

import android.text.TextUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.network.req.PageResponse
import app.util.BlockUserHelper

class SearchNewsPageCollector(
    val viewModel: SearchViewModel,
    val data: NewsLiveData,
    val isRefresh: Boolean,
    val keyword: String,
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(page: PageResponse<News>) {
        viewModel.currentSearchKey = page.token
        // Paging continues only while the server returns a non-empty token, and a null or empty
        // token ends it.
        viewModel.canLoadPosts = !TextUtils.isEmpty(viewModel.currentSearchKey)
        if (page.list.isNullOrEmpty()) {
            data.news = ArrayList()
        } else {
            // On refresh, the first-page step runs before any new item is saved.
            if (isRefresh) {
                viewModel.repository.saveFirstPage()
            }
            // resetNewsId runs on every item, blocked ones included, before the block filter drops
            // any.
            val searchNewsList = page.list.apply { forEach { it.resetNewsId() } }.filter { !BlockUserHelper.isNewsBlocked(it) }
                .map {
                    it.type = NewsModel.TYPE_SEARCH
                    // newsType holds the media id as text, so mediaId 42 gives "42".
                    it.newsType = it.mediaId.toString()
                    viewModel.repository.saveNews(it, false, false)
                    SearchNews(it.newsId, keyword, it.linkUrl)
                }
            viewModel.repository.saveSearchNews(searchNewsList)
        }
        // Results are always read back from the local store
        data.news = viewModel.repository.provider.service().fetchNewsList(keyword)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
            .map { NewsModel.SearchNewsItem(it) }
        viewModel.newsLiveData.postValue(data)
    }
}
