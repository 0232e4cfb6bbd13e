/*
 * Applies a comment-deletion event to the replies screen, but only when the event's news id and
 * comment id match the activity's. A nonzero replyId removes that single reply from the adapter; a
 * replyId of 0 closes the activity.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.CommentModel

class DelCommentEventHandler(
    private val event: DelCommentEvent,
    private val activity: RepliesListActivity
) {
    suspend operator fun invoke() {
        if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
            return
        }
        // 0L means the event targets no single reply, so the else branch finishes the activity.
        if (event.replyId != 0L) {
            // Position of the deleted reply in the list, or -1 if it is not shown
            val key = run {
                activity.adapter.items.let {
                    for (i in it.indices) {
                        val model = it[i]
                        if (model is CommentModel.CommentSecondary) {
                            // A match needs both the parent comment id and the reply id; only the
                            // first match is removed.
                            if (model.comment.commentId == event.commentId && model.comment.id == event.replyId) {
                                return@let i
                            }
                        }
                    }
                    -1
                }

            }

            if (key != -1) {
                // Edits the adapter's list in place, so notifyDataSetChanged is called to redraw
                // it.
                activity.adapter.items.removeAt(key)
                activity.adapter.notifyDataSetChanged()
            }
        } else {
            activity.finish()
        }
    }
}
