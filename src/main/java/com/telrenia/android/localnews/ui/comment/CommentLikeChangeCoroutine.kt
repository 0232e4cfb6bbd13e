/*
 * Applies a like or unlike event to the list shown by a CommentListFragment. On the main
 * dispatcher it finds the matching adapter item, changes its like count and like flag in place,
 * and redraws only that row. A replyId of 0 targets a top-level CommentMain by comment id. Any
 * other value targets a CommentSecondary that matches both the parent comment id and the reply id.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentLikeChangeCoroutine(
    private val event: CommentLikeChangeEvent,
    private val fragment: CommentListFragment
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            if (event.replyId == 0L) {
                val items = fragment.adapter.items
                var model: CommentModel.CommentMain? = items.firstOrNull {
                    it is CommentModel.CommentMain && it.comment.id == event.commentId
                } as? CommentModel.CommentMain
                // If no item matches, for example because the comment is not loaded in this list,
                // the event is ignored.
                if (model != null) {
                    if (event.isLike) {
                        ++model.comment.likeCount
                        model.comment.like = 1
                    } else {
                        --model.comment.likeCount
                        model.comment.like = 0
                    }
                    // The index is looked up after the change, and notifyItemChanged rebinds just
                    // that position.
                    val index = fragment.adapter.items.indexOf(model)
                    if (index >= 0) {
                        withContext(Dispatchers.Main) {
                            fragment.adapter.notifyItemChanged(index)
                        }
                    }
                }
            } else {
                val items = fragment.adapter.items
                // A reply matches only when both ids agree, for example parent commentId 12
                // together with replyId 34.
                var model: CommentModel.CommentSecondary? = items.firstOrNull {
                    it is CommentModel.CommentSecondary && it.comment.commentId == event.commentId && it.comment.id == event.replyId
                } as? CommentModel.CommentSecondary
                if (model != null) {
                    if (event.isLike) {
                        ++model.comment.likeCount
                        model.comment.like = 1
                    } else {
                        --model.comment.likeCount
                        model.comment.like = 0
                    }
                    val index = fragment.adapter.items.indexOf(model)
                    if (index >= 0) {
                        withContext(Dispatchers.Main) {
                            fragment.adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
