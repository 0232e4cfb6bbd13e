/*
 * Handles an added-comment event for the fragment's list. It bumps the comment total and puts the
 * new comment first in the list, adding the no-more hint when the list was empty. It then
 * refreshes the list and empty state, scrolls to the comment in a coroutine, shows the
 * message-push dialog and asks for a grade review.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import app.comment.support.ScrollToCommentLambda
import app.ui.dialog.TurnOnMessagePushDialog
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.launch

/**
 * 处理添加评论事件
 */
internal class AddCommentHandler(
    private val fragment: CommentListFragment,
    private val event: AddCommentEvent,
) {

    fun handle() {
        //评论总数+1
        fragment.changeCommentCount(true)
        fragment.adapter.items.add(0, CommentModel.CommentMain(event.commentInfo))
        // The new comment was added first, so a count of 1 means the list was empty before, e.g. 0
        // items becomes 1 and then the hint goes to index 1.
        if (fragment.adapter.itemCount == 1) {  //评论列表没有数据时需要添加没有更多
            fragment.adapter.items.add(
                CommentModel.CommentNoMoreHint(fragment.getString(R.string.App_Comment_No_More))
            )
        }
        // A full refresh covers both the insert at index 0 and the possible hint at the end.
        fragment.adapter.notifyDataSetChanged()
        fragment.refreshEmptyState()
        // The scroll runs in a coroutine tied to the fragment's lifecycle, after the list has been
        // refreshed.
        fragment.lifecycleScope.launch {
            ScrollToCommentLambda(fragment).run()
        }
        TurnOnMessagePushDialog.show(fragment.childFragmentManager, "comment", null)
        fragment.showGradeReview()
    }
}
