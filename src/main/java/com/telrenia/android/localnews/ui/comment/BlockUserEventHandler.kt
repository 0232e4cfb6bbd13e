/*
 * Handles a block-user event in the replies screen: if the blocked user wrote the top comment, the
 * activity closes; otherwise that user's secondary comments are removed from the adapter's list.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.CommentModel

class BlockUserEventHandler(private val activity: RepliesListActivity, private val event: BlockUserEvent) {

    operator fun invoke() {
        if (activity.topComment?.userId == event.userId) {
            activity.finish()
        } else {
            // Filters a mutable copy of the items and hands it to updateItems, so the adapter's
            // own list is not edited during removal.
            val value = activity.adapter.items.toMutableList()
            value.removeIf {
                it is CommentModel.CommentSecondary && it.comment.userId == event.userId
            }
            activity.adapter.updateItems(value)
        }
    }
}
