/*
 * Builds the user content search request from the view model's next token and the keyword.
 */
package app.search

import android.text.TextUtils
import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.BaseResponse

class SearchPostRequestBuilder(
    val viewModel: SearchViewModel,
    val keyword: String,
) : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // 1 when a paging token is present, else 0
        val isRefresh = if (!TextUtils.isEmpty(viewModel.nextToken)) 1 else 0
        return service.searchUgcContent(hashMapOf<String, Any?>().apply {
            this["token"] = viewModel.nextToken
            this["keyword"] = keyword
            // A null or empty nextToken gives 0 and any other token gives 1. The token itself is
            // sent alongside it.
            this["refresh_mode"] = isRefresh
        })
    }
}
