/*
 * Acts as the click callback for the replies screen, taking a view, a clicked item and an event
 * type. Clicking a comment or a reply opens the activity's navigator, and clicking a user opens
 * their home page. The menu event shows a menu for other people's replies, or a more-options
 * dialog for the user's own replies. Revealing hidden content records the reply's referUserId on
 * the adapter and refreshes it.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.ui.dialog.CommentMenuDialog
import app.ui.dialog.CommentMoreDialog
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

internal class ReplyActionHandler(
    private val activity: RepliesListActivity
) : (View, Any, NewsFeedTrackEvent) -> Unit {

    /**
     * Each branch checks the runtime type of any. A mismatched type, or a null navigator or
     * news, does nothing.
     */
    override fun invoke(view: View, any: Any, type: NewsFeedTrackEvent) {
        when (type) {
            // For a top-level comment, the comment's own id is passed, with no reply id.
            NewsFeedTrackEvent.CLICK_COMMENT -> if (any is Comment) {
                activity.navigator?.navigate(
                    activity.objType,
                    activity.newsId,
                    any.id,
                    any.content,
                    any.userName,
                    any.userId
                )
            }

            NewsFeedTrackEvent.CLICK_USER -> {
                (any as? Comment)?.let {
                    UserHomePageActivity.start(
                        activity,
                        it.userId,
                        it.userName,
                        activity.commentSourceType()
                    )
                } ?: (any as? ReplyComment)?.let {
                    UserHomePageActivity.start(
                        activity,
                        it.userId,
                        it.userName,
                        activity.commentSourceType()
                    )
                }
            }

            // For a reply, the parent commentId is passed first and the reply's own id is added as
            // the last argument.
            NewsFeedTrackEvent.CLICK_COMMENT_REPLY -> if (any is ReplyComment) {
                activity.navigator?.navigate(
                    activity.objType,
                    activity.newsId,
                    any.commentId,
                    any.content,
                    any.userName,
                    any.userId,
                    any.id
                )
            }

            NewsFeedTrackEvent.CLICK_COMMENT_MENU -> if (any is ReplyComment) {
                // An isSelf value other than 1 means the reply belongs to someone else. The menu
                // gets four actions, each built from the activity and this reply.
                if (any.isSelf != 1) {
                    CommentMenuDialog.show(
                        activity.supportFragmentManager,
                        any.userId,
                        any.userName,
                        CommentCopyAction(activity, any),
                        ReplyBlockUsersAction(activity, any),
                        ReplyReportUsersAction(activity, any),
                        ShowReplyDialogAction(activity, any)
                    )
                } else {
                    // For the user's own reply, the dialog gets the news, the parent commentId,
                    // the reply id and the content.
                    activity.news?.let {
                        CommentMoreDialog(
                            activity.objType,
                            it,
                            any.commentId,
                            any.id,
                            any.content
                        )
                    }?.showDefault(activity.supportFragmentManager)
                }
            }

            NewsFeedTrackEvent.CLICK_SHOW_BLACK_CONTENT -> if (any is ReplyComment) {
                any.apply {
                    activity.adapter.apply {
                        // The id is stored in the adapter's referUserIds, and the full list is
                        // redrawn so rows can read it.
                        referUserIds.add(any.referUserId)
                        notifyDataSetChanged()
                    }
                }
            }

            else -> {}
        }
    }
}
