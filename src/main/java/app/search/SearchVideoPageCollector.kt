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
    override suspend fun invoke(p1: PageResponse<News>) {
        viewModel.currentVideoKey = p1.token
        viewModel.canLoadVideos = !TextUtils.isEmpty(viewModel.currentVideoKey)
        if (!p1.list.isNullOrEmpty()) {
            if (isRefresh) {
                viewModel.repository.saveFirstVideoPage()
            }
            p1.list
                .filter { !BlockUserHelper.isNewsBlocked(it) }
                .map {
                    it.resetNewsId()
                    it.type = "search"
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
