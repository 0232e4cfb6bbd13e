package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.BlockUserHelper

class ReloadCommentsHandler(
    private val activity: RepliesListActivity
) {
    suspend operator fun invoke() {
        // Drop replies from blocked users off the main thread, then update the list
        val value = withContext(Dispatchers.IO) {
            activity.adapter.items.filter {
                !(it is CommentModel.CommentSecondary && BlockUserHelper.isUserBlocked(it.comment.userId))
            }
        }
        activity.adapter.updateItems(value)
    }
}
