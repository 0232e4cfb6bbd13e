/*
 * Applies a like or unlike event to the replies screen, either to the parent comment shown at the
 * top or to one reply row in the adapter. It keeps the stored like state and like count in step
 * with the event, then refreshes only the affected view.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleReplyLikeChange(
    arg: CommentLikeChangeEvent,
    activity: RepliesListActivity
) {
    // Events for any other comment thread are ignored.
    if (arg.commentId == activity.commentId) {
        // A replyId of 0L marks the parent comment itself; any other value targets a reply.
        if (arg.replyId == 0L) {
            val commentItem = activity.parentComment
            // If the parent comment has not been loaded yet, the event is dropped.
            if (commentItem != null) {
                if (arg.isLike) {
                    //赞数加1
                    commentItem.likeCount += 1
                    commentItem.like = 1
                } else {
                    //赞数减1
                    commentItem.likeCount -= 1
                    commentItem.like = 0
                }
                // bindLikeState redraws the parent's like state; for example, a likeCount of 4
                // becomes 5 on a like.
                bindLikeState(activity, commentItem)
            }
        } else {
            // Reading adapter items and notifying the adapter both happen on the main thread.
            withContext(Dispatchers.Main) {
                val layoutManager = activity.adapter.items
                // Both ids must match, so a reply under another comment with the same id is not
                // touched; no match gives -1 and no change.
                val index = layoutManager.indexOfFirst { item ->
                    item is CommentModel.CommentSecondary && (item.comment.commentId == arg.commentId
                            && item.comment.id == arg.replyId)
                }
                if (index > -1) {
                    val replyItem = layoutManager[index]
                    if (replyItem is CommentModel.CommentSecondary) {
                        if (arg.isLike) {
                            //赞数加1
                            replyItem.comment.likeCount += 1
                            replyItem.comment.like = 1
                        } else {
                            //赞数减1
                            replyItem.comment.likeCount -= 1
                            replyItem.comment.like = 0
                        }
                    }
                    val desiredPos = layoutManager.indexOf(replyItem)
                    if (desiredPos >= 0) {
                        withContext(Dispatchers.Main) {
                            // Only the changed row is rebound, not the whole list.
                            activity.adapter.notifyItemChanged(desiredPos)
                        }
                    }
                }
            }
        }
    }
}
