/*
 * Blocks the author of the activity's current comment through BlockUserHelper, passing user id 0
 * when no comment is set.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper

class ReplyListOpener(private val activity: RepliesListActivity) : () -> Unit {
    override fun invoke() {
        BlockUserHelper.blockUser(activity.supportFragmentManager, activity.lifecycleScope, activity.comment?.userId ?: 0, "ReplyList")
    }
}
