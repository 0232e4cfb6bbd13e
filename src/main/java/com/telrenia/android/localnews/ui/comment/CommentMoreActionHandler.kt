package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.ui.dialog.CommentMenuDialog
import app.ui.dialog.CommentMoreDialog
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

class CommentMoreActionHandler(
    private val fragment: CommentListFragment
) : Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(p1: View, p2: Any, p3: NewsFeedTrackEvent) {
        when (p3) {
            NewsFeedTrackEvent.CLICK_COMMENT -> {
                val comment = p2 as? Comment ?: return
                fragment.commentSender
                    ?.navigate(
                        fragment.objType,
                        fragment.newsId,
                        comment.id,
                        comment.content,
                        comment.userName,
                        comment.userId
                    )
            }
            NewsFeedTrackEvent.CLICK_USER -> {
                if (p2 is Comment) {
                    UserHomePageActivity.start(
                        fragment.requireActivity(),
                        p2.userId, p2.userName, fragment.getPageName()
                    )
                } else if (p2 is ReplyComment) {
                    UserHomePageActivity.start(
                        fragment.requireActivity(),
                        p2.userId, p2.userName, fragment.getPageName()
                    )
                }
            }
            NewsFeedTrackEvent.CLICK_COMMENT_REPLY -> {
                val comment = p2 as? ReplyComment ?: return
                fragment.commentSender
                    ?.navigate(
                        fragment.objType,
                        fragment.newsId,
                        comment.commentId,
                        comment.content,
                        comment.userName,
                        comment.userId,
                        replyId = comment.id
                    )
            }
            NewsFeedTrackEvent.CLICK_COMMENT_MORE_HINT -> {
                val comment = p2 as? Comment ?: return
                RepliesListActivity.start(
                    fragment.requireActivity(),
                    fragment.objType,
                    fragment.newsId,
                    comment.id
                )
            }
            NewsFeedTrackEvent.CLICK_COMMENT_MENU -> {
                if (p2 is ReplyComment) {
                    if (p2.isSelf == 1) {
                        fragment.news?.let {
                            CommentMoreDialog(
                                fragment.objType,
                                it,
                                p2.commentId,
                                p2.id,
                                p2.content
                            ).show(fragment.childFragmentManager)
                        }
                    } else {
                        CommentMenuDialog.show(
                            fragment.childFragmentManager,
                            p2.userId,
                            p2.userName,
                            CopyReplyAction(
                                fragment, p2
                            ),
                            BlockUsersClick(
                                fragment, p2
                            ),
                            ReportUsersClick(
                                fragment, p2
                            ),
                            DeleteReplyClick(
                                fragment, p2
                            )
                        )
                    }
                } else if (p2 is Comment) {
                    if (p2.isSelf == 1) {
                        fragment.news?.let {
                            CommentMoreDialog(
                                fragment.objType,
                                it,
                                p2.id,
                                0L,
                                p2.content
                            ).show(fragment.childFragmentManager)
                        }
                    } else {
                        CommentMenuDialog.show(
                            fragment.childFragmentManager,
                            p2.userId,
                            p2.userName,
                            CopyCommentClick(
                                fragment, p2
                            ),
                            CommentBlockUsersAction(
                                fragment, p2
                            ),
                            CommentReportUsersAction(
                                fragment, p2
                            ),
                            ChildCommentDialogOpener(
                                fragment, p2
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
