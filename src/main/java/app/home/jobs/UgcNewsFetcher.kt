/*
 * Success callback that ends loading and publishes the fetched UGC news, or null when the response
 * carries none.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp

class UgcNewsFetcher(
    private val viewModel: NoticeViewModel
) : suspend (UgcDetailInfoRsp) -> Unit {
    override suspend fun invoke(rsp: UgcDetailInfoRsp) {
        viewModel.loading.postValue(false)
        val news = rsp.news

        if (news == null) {
            viewModel.newsLiveData.postValue(null)
        } else {
            // The type is set before caching, so the stored record carries it.
            news.objType = ObjTypeEnum.Post.type
            val repo = viewModel.repository

            repo.cacheNews(news, updateRecord = false, cleanDisLike = false)

            // The item is re-read from the repository instead of posting news directly. Observers
            // therefore get what the repository holds after caching, the same source
            // UgcFullContentLoader serves on a cache hit.
            val updated = repo.getNewsById(news.newsId)
            viewModel.newsLiveData.postValue(updated)
        }
    }
}
