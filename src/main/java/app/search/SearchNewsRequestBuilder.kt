/*
 * Builds the news search request body. It chooses between a tag search, a multi-word search and a
 * single-keyword search, and every branch sends the view model's current search token.
 */
package app.search

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.Flow
import com.telrenia.android.localnews.network.rsp.BaseResponse

class SearchNewsRequestBuilder(
    val isTagSearch: Boolean,
    val viewModel: SearchViewModel,
    val keyword: String,
) : Function1<NewsApiService, Flow<BaseResponse<PageResponse<News>>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        var body = hashMapOf<String, Any?>()
        // The tag form is also used whenever the view model is refreshing, even for a plain
        // keyword.
        if (isTagSearch || viewModel.isRefresh) {
            body["token"] = viewModel.currentSearchKey
            body["tag"] = keyword
        } else if (keyword.contains("·")) {
            // A keyword joined with "·" is sent as a list of trimmed words
            body["token"] = viewModel.currentSearchKey
            // For example, "city · rain" becomes ["city", "rain"], while "a··b" becomes ["a", "",
            // "b"].
            body["key_word_list"] = keyword.split("·")
                .map { it.trim() }
        } else {
            body["token"] = viewModel.currentSearchKey
            body["key_word"] = keyword
        }
        return service.searchNews(body)
    }
}
