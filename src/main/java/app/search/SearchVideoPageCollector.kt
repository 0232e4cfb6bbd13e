/*
 * Handles one page of short video search results. It stores the paging token and saves the page's
 * unblocked videos and their keyword links. It then reads all stored videos for the keyword back
 * and posts them, with blocked items filtered out again.
 */
package app.search

import android.text.TextUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SearchVideoNews
import com.telrenia.android.localnews.network.req.PageResponse
import app.util.BlockUserHelper

class SearchVideoPageCollector(
    val viewModel: SearchViewModel,
    val isRefresh: Boolean,
    val keyword: String,
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(page: PageResponse<News>) {
        viewModel.currentVideoKey = page.token
        // More videos can load only while the returned token is non-empty.
        viewModel.canLoadVideos = !TextUtils.isEmpty(viewModel.currentVideoKey)
        // A null or empty list saves nothing, but the stored results are still read back and
        // posted.
        if (!page.list.isNullOrEmpty()) {
            if (isRefresh) {
                viewModel.repository.saveFirstVideoPage()
            }
            page.list
                .filter { !BlockUserHelper.isNewsBlocked(it) }
                .map {
                    // Unlike the news search, only items that pass the block filter get
                    // resetNewsId.
                    it.resetNewsId()
                    it.type = NewsModel.TYPE_SEARCH
                    it.newsType = it.mediaId.toString()
                    viewModel.repository.saveNews(it, false, false)
                    SearchVideoNews(it.newsId, keyword)
                }.also { s -> viewModel.repository.saveSearchVideos(s) }
        }
        viewModel.videoResults.postValue(viewModel.repository.provider.service().fetchVideos(keyword)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
            .map {
                NewsModel.CommonNewsItem(it)
            })
    }
}
