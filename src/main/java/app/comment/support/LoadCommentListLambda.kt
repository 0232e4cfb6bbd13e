/*
 * Loads one page of comments for a news item. On refresh it first reloads the locally stored
 * comment records. It then collects the request flow, retrying on cancellation, and hands a page
 * to LoadCommentListResultHandler or a failure to LoadErrorHandler.
 */
package app.comment.support

import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.network.api.UserServiceProvider
import kotlinx.coroutines.flow.Flow
import app.network.api2.RetryPolicy

class LoadCommentListLambda(private val isRefresh: Boolean,
                            private val viewModel: CommentListViewModel,
                            private val newsId: Long, private val request: Flow<BaseResponse<PageResponse<Comment>>>,
                            private val params: HashMap<String, String>) {
    suspend operator fun invoke() {
        if (isRefresh) {
            viewModel.comments.clear()
            // Only a refresh reloads these records; later pages reuse them when the result handler
            // checks each comment against them.
            val records = viewModel.repository.db.commentDao().getCommentsByNews(newsId)
            viewModel.comments.addAll(records)
            // loadedCount is the number of stored records whose isHide() is true; the result
            // handler subtracts it from the server's total.
            viewModel.loadedCount = viewModel.comments.filter { it.isHide() }.size
        }
        UserServiceProvider.collect(
            flow = request,
            retryPolicy = RetryPolicy(true, CancellationRetryPredicate()),
            onError = LoadErrorHandler(params = params, viewModel = viewModel),
            onSuccess = LoadCommentListResultHandler(viewModel = viewModel, params = params)
        )
    }
}
