/*
 * Records like or unlike state for news comments and replies in the local repository, sends it to
 * the user service, and notifies listeners through the shared event view model. Both methods write
 * locally first, then build a form map and call the API on the IO dispatcher. They post an
 * upload-success event only when the response carries data, then post a CommentLikeChangeEvent
 * whether or not it did. The comment method launches its own coroutine, while the reply method
 * suspends in the caller's scope.
 */
package app.comment.support

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadCommentLikeSuccess
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import dbnews.coroutines.NewsRepository
import app.util.AppDispatchers.errorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.api2.RequestSource
import app.bus.AppViewModelHolder
import java.util.UUID

object CommentLikeHelper {
    /**
     * Resolved on first use and shared by both methods.
     */
    private val repository by lazy { NewsRepository.instance }

    // Stores the like state locally, uploads it, then notifies listeners of the change.
    fun updateCommentLikeStatus(objType: Int, comment: Comment, like: Boolean) {
        // A new scope is made for each call and the caller gets no job back. A thrown exception
        // goes to errorHandler and skips every later step, including the change event.
        CoroutineScope(Dispatchers.IO + errorHandler).launch {
            // Passing 0L as the reply id marks a top-level comment; like maps to 1 and unlike to
            // 0.
            repository.updateLikeState(comment.newId, comment.id, 0L, if (like) 1 else 0)
            withContext(Dispatchers.IO) {
                val map = HashMap<String, String>().apply {
                    put("obj_type", objType.toString())
                    put("news_id", comment.newId.toString())
                    put("comment_id", comment.id.toString())
                    // The flag is inverted, so liking sends "0" and unliking sends "1".
                    put("cancel", if (like) "0" else "1")
                    // A fresh random id is made on every call, so repeated taps never share a
                    // client id.
                    put("client_id", UUID.randomUUID().toString())
                }
                val response = ApiCallHelper.call(UserServiceProvider) { it.likeComment(map) }
                val data = response.value?.data
                if (data != null) {
                    AppViewModelHolder.eventViewModel?.post(
                        false,
                        UpLoadCommentLikeSuccess::class.java.name,
                        UpLoadCommentLikeSuccess(data.id)
                    )
                }
            }
            // Runs only after the upload block returns, even when the response data was null.
            AppViewModelHolder.eventViewModel?.post(
                false,
                CommentLikeChangeEvent::class.java.name,
                CommentLikeChangeEvent(comment.newId, comment.id, 0L, like)
            )
        }
    }

    /**
     * Any exception thrown here reaches the caller, and no change event is posted.
     */
    suspend fun updateReplyLikeStatus(
        comment: ReplyComment,
        like: Boolean,
        objType: Int
    ) {
        // The reply is keyed by news id, parent comment id and its own id.
        repository.updateLikeState(comment.newId, comment.commentId, comment.id, if (like) 1 else 0)
        withContext(Dispatchers.IO) {
            val map = HashMap<String, String>().apply {
                put("obj_type", objType.toString())
                put("news_id", comment.newId.toString())
                put("comment_id", comment.commentId.toString())
                put("reply_id", comment.id.toString())
                put("cancel", if (like) "0" else "1")
                put("client_id", UUID.randomUUID().toString())
            }
            val response = ApiCallHelper.call(UserServiceProvider) { it.likeReply(map) }
            val data = response.value?.data
            if (data != null) {
                AppViewModelHolder.eventViewModel?.post(
                    false,
                    UpLoadReplyLikeSuccess::class.java.name,
                    UpLoadReplyLikeSuccess(data.id)
                )
            }
        }
        // The third argument is the reply id, where the comment method passes 0L.
        AppViewModelHolder.eventViewModel?.post(
            false,
            CommentLikeChangeEvent::class.java.name,
            CommentLikeChangeEvent(comment.newId, comment.commentId, comment.id, like)
        )
    }
}
