/*
 * Handles an added-reply event for the fragment's list. It bumps the comment total and, on the
 * main dispatcher, finds the parent main comment by id and raises its replyCount. It then inserts
 * the reply right below that parent and refreshes the list.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddReplyHandler(
    private val fragment: CommentListFragment,
    private val event: AddReplyEvent
) {

    suspend fun handle() {
        //评论总数+1
        fragment.changeCommentCount(true)
        // -1 means no parent was found, so nothing is inserted, but the total was still raised.
        var anchorPosition = -1
        withContext(Dispatchers.Main) {
            fragment.adapter.items.iterator().run {
                var index = 0
                while (hasNext()) {
                    // The index goes up before next(), so it ends one past the match. For example,
                    // a parent at position 2 gives index 3, and the reply lands directly under it.
                    ++index
                    val commentModel = next()
                    if (commentModel is CommentModel.CommentMain) {
                        commentModel.comment.apply {
                            if (id == event.replyInfo.commentId) {
                                ++replyCount
                                anchorPosition = index
                                // Stops at the first main comment with a matching id.
                                return@run
                            }
                        }
                    }
                }
            }
        }
        if (anchorPosition != -1) {
            fragment.adapter.items.add(
                anchorPosition,
                CommentModel.CommentSecondary(event.replyInfo)
            )
            // The insert and refresh run on the caller's dispatcher, not inside the withContext
            // block.
            fragment.adapter.notifyDataSetChanged()
        }
        fragment.showGradeReview()
    }
}
