/*
 * Routes every click reported by a comment row to its action: replying, opening a user's page,
 * opening the replies list, or showing a menu. The fragment supplies all context (objType, newsId,
 * news, commentSender, managers), so the handler keeps no state of its own. Click types it does
 * not handle are ignored.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.ui.dialog.CommentMenuDialog
import app.ui.dialog.CommentMoreDialog
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

/**
 * It is a three-argument function taking the clicked view, the row's model and the click type.
 */
class CommentMoreActionHandler(
    private val fragment: CommentListFragment
) : Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, model: Any, type: NewsFeedTrackEvent) {
        when (type) {
            NewsFeedTrackEvent.CLICK_COMMENT -> {
                // A model that is not a top-level Comment ends the click silently.
                val comment = model as? Comment ?: return
                // When the fragment has no commentSender, the safe call does nothing and no reply
                // screen opens.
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
                // Both comment kinds open the same user page and differ only in where userId and
                // userName are read from.
                if (model is Comment) {
                    UserHomePageActivity.start(
                        fragment.requireActivity(),
                        model.userId, model.userName, fragment.getPageName()
                    )
                } else if (model is ReplyComment) {
                    UserHomePageActivity.start(
                        fragment.requireActivity(),
                        model.userId, model.userName, fragment.getPageName()
                    )
                }
            }
            NewsFeedTrackEvent.CLICK_COMMENT_REPLY -> {
                // A reply is answered under its parent comment: it passes commentId as the thread
                // id and its own id as replyId.
                val comment = model as? ReplyComment ?: return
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
                val comment = model as? Comment ?: return
                // Opens the full replies list for this top-level comment, keyed by objType, newsId
                // and the comment id.
                RepliesListActivity.start(
                    fragment.requireActivity(),
                    fragment.objType,
                    fragment.newsId,
                    comment.id
                )
            }
            NewsFeedTrackEvent.CLICK_COMMENT_MENU -> {
                if (model is ReplyComment) {
                    // Items with isSelf equal to 1 get CommentMoreDialog; every other value gets
                    // the shared CommentMenuDialog.
                    if (model.isSelf == 1) {
                        // When fragment.news is null, no dialog is shown for the user's own reply.
                        fragment.news?.let {
                            CommentMoreDialog(
                                fragment.objType,
                                it,
                                model.commentId,
                                model.id,
                                model.content
                            ).show(fragment.childFragmentManager)
                        }
                    } else {
                        // A reply is passed to four reply-side callback objects, listed in the
                        // order CommentMenuDialog.show takes them.
                        CommentMenuDialog.show(
                            fragment.childFragmentManager,
                            model.userId,
                            model.userName,
                            CopyReplyAction(
                                fragment, model
                            ),
                            BlockUsersClick(
                                fragment, model
                            ),
                            ReportUsersClick(
                                fragment, model
                            ),
                            DeleteReplyClick(
                                fragment, model
                            )
                        )
                    }
                } else if (model is Comment) {
                    if (model.isSelf == 1) {
                        fragment.news?.let {
                            // For a top-level comment, 0L fills the reply-id slot that holds
                            // model.id for replies.
                            CommentMoreDialog(
                                fragment.objType,
                                it,
                                model.id,
                                0L,
                                model.content
                            ).show(fragment.childFragmentManager)
                        }
                    } else {
                        // The comment-side callbacks used here cast their model to Comment, which
                        // matches this branch.
                        CommentMenuDialog.show(
                            fragment.childFragmentManager,
                            model.userId,
                            model.userName,
                            CopyCommentClick(
                                fragment, model
                            ),
                            CommentBlockUsersAction(
                                fragment, model
                            ),
                            CommentReportUsersAction(
                                fragment, model
                            ),
                            ChildCommentDialogOpener(
                                fragment, model
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
