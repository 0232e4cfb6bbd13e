/*
 * Deletes a comment on behalf of a DelCommentDialog. It shows a loading view, reports an
 * interaction event, then sends the delete request on the IO dispatcher with ids read from the
 * dialog. On success it shows a success message, lowers the stored comment count for the news item
 * by one, posts a DelCommentEvent and dismisses the dialog. Any other outcome shows a failure
 * message and leaves the dialog open.
 */
package app.ui.dialog

import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import app.util.showLoadingView
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelCommentJob(private val dialog: DelCommentDialog) {
    suspend fun run() {
        val viewModel = dialog.adapterLazy.value
        viewModel.showDefault(dialog.parentFragmentManager)
        NewsEvent.onNewsEvent(
            dialog.news, NewsInterActiveEnum.ActionNotComment
        )
        val result = withContext(Dispatchers.IO) {
            // Every id is sent as a string; obj_type comes from the dialog's index and reply_id
            // from its parentId.
            val data = hashMapOf(
                "obj_type" to dialog.index.toString(),
                "news_id" to dialog.news.newsId.toString(),
                "comment_id" to dialog.commentId.toString(),
                "reply_id" to dialog.parentId.toString()
            )
            UserServiceProvider.request { deleteComment(data) }
        }
        dialog.adapterLazy.value.dismissLoading()
        // Success needs no exception, a non-null response, code 0 and non-null data; anything else
        // falls through to the failure message.
        if (result.exception == null && result.value != null) {
            if (result.value!!.code == 0 && result.value!!.data != null) {
                showLoadingView(R.string.App_Common_Action_Success)
                // Keep the locally stored comment count in sync with the server
                withContext(Dispatchers.IO) {
                    // If the news item is not stored locally, only the count update is skipped;
                    // the event is still posted and the dialog still dismissed.
                    val news = dialog.newsDb.newsDao().getNewsById(
                        dialog.news.newsId
                    ) ?: return@withContext
                    news.commentCountAdd(-1)
                    dialog.newsDb.newsDao().updateCommentCount(
                        news.newsId, news.commentCount
                    )
                }
                AppViewModelHolder.eventViewModel?.post(
                    false, DelCommentEvent::class.java.name,
                    DelCommentEvent(
                        dialog.news.newsId, dialog.commentId, dialog.parentId
                    )
                )
                dialog.dismiss()
                return
            }
        }
        showLoadingView(R.string.App_Common_Action_Fail)
    }
}
