/*
 * On a post search error, it publishes an empty result list so observers see no posts. The
 * throwable's contents are not passed on.
 */
package app.search

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class SearchPostErrorHandler(val viewModel: SearchViewModel) : suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, throwable: Throwable) {
        throwable.message
        viewModel.postResults.postValue(ArrayList())
    }
}
