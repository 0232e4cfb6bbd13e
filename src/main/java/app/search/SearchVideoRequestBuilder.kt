/*
 * Builds the short video search request from the view model's current video token and the keyword.
 */
package app.search

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.BaseResponse

class SearchVideoRequestBuilder(
    val viewModel: SearchViewModel,
    val keyword: String,
) : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return service.searchShortVideo(
            hashMapOf<String, Any?>().apply {
                // SearchVideoPageCollector sets currentVideoKey from each page's token, and the
                // map entry is present even when that value is null.
                this["token"] = viewModel.currentVideoKey
                this["key_word"] = keyword
            }
        )
    }
}
