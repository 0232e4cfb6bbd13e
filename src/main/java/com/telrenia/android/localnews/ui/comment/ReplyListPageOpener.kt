/*
 * Shows the block-user dialog for the author of the activity's comment, passing user id 0 when no
 * comment is set.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper

class ReplyListPageOpener(private val activity: RepliesListActivity) : () -> Unit {
    override fun invoke() {
        BlockUserHelper.showBlockUserDialog(activity.supportFragmentManager, activity.lifecycleScope, activity.comment?.userId ?: 0, "ReplyList")
    }
}
