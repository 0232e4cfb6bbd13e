package app.home.jobs

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.NewsMediaPageReq

class ForyouMediaNewsLoader(
    private val viewModel: ForyouTopViewModel,
    private val topCategoryId: Int,
    private val id: Long,
    private val headerItem: MediaDetailModel.MediaHeaderItem
) {

    suspend fun load() {
        // Entries already loaded for this category are posted as they are.
        val cacheNews = viewModel.newsCache[topCategoryId]
        if (!cacheNews.isNullOrEmpty()) {
            viewModel.topNewsLiveData.postValue(Pair(id, cacheNews))
            return
        }
        val result = UserServiceProvider.request {
            getNewsMediaPage(NewsMediaPageReq(headerItem.newsMedia.mediaId, 1, 3))
        }
        val list = result.value?.data?.list
        // Any request error, missing list or empty list returns without posting, so observers keep
        // whatever value they already had.
        if (result.exception != null || list == null || list.isEmpty()) {
            return
        }
        val news = ArrayList<News>()
        // At most three entries, each saved locally and read back from the store.
        for (item in list.subList(0, if (list.size > 2) 3 else list.size)) {
            item.newsType = item.mediaId.toString()
            item.type = NewsModel.TYPE_FOLLOW
            viewModel.newsRepository.fillNewsInfo(item, false, false)
            // Items the store cannot return after filling are skipped, so fewer than three may be
            // posted.
            val stored = viewModel.newsRepository.getNewsById(item.newsId)
            if (stored != null) {
                news.add(stored)
            }
        }
        // An empty result is cached too, but the isNullOrEmpty check above sends the next call
        // back to the network.
        viewModel.newsCache[topCategoryId] = news
        viewModel.topNewsLiveData.postValue(Pair(id, news))
    }
}
