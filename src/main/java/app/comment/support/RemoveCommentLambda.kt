/*
 * Removes a deleted comment or reply from the fragment's comment list. It calls
 * changeCommentCount(false), copies the adapter's items, edits the copy on the IO dispatcher and
 * passes it to replaceList. A reply id of zero drops the whole comment; otherwise only that
 * reply's row goes, or all reply and hint rows when the comment has one reply.
 */
package app.comment.support

import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveCommentLambda(private val fragment: CommentListFragment,
                          private val replyId: Long,
                          private val commentId: Long) {
    suspend operator fun invoke() {
        fragment.changeCommentCount(false)
        // Editing a copy means the adapter sees the change only through replaceList, after
        // filtering ends.
        var list = fragment.adapter.items.toMutableList()
        withContext(Dispatchers.IO) {
            if (list.isNotEmpty()) {
                // Gathers every row of the comment: its main row, its replies matched by
                // commentId, and its more-hint.
                val filter = list.filter {
                    when (it) {
                        is CommentModel.CommentMain -> {
                            it.comment.id == commentId
                        }
                        is CommentModel.CommentSecondary -> {
                            it.comment.commentId == commentId
                        }
                        is CommentModel.CommentMoreHint -> {
                            it.comment.id == commentId
                        }
                        else -> {
                            false
                        }
                    }
                }

                if (filter.isNotEmpty()) {
                    // A reply id of 0 removes the whole comment together with its replies
                    if (replyId == 0L) {
                        list.removeAll(filter)
                        // A lone no-more hint is cleared too, e.g. deleting the last comment turns
                        // [NoMoreHint] into [].
                        if (list.size == 1) {
                            if (list[0] is CommentModel.CommentNoMoreHint) list.clear()
                        }
                    } else {
                        val replyComment = filter.firstOrNull { (it is CommentModel.CommentMain) && (it.comment.id == commentId) }
                        // replyCount is the main row's server count; with no main row in the list
                        // it is 0, and nothing is removed.
                        val replyCount = (replyComment as? CommentModel.CommentMain)?.comment?.replyCount ?: 0
                        when {
                            // With one reply, every reply and hint row of the comment goes without
                            // matching replyId.
                            replyCount == 1 -> {
                                val repliesToRemove = filter.filter {
                                    when (it) {
                                        is CommentModel.CommentSecondary -> {
                                            it.comment.commentId == commentId
                                        }
                                        is CommentModel.CommentMoreHint -> {
                                            it.comment.id == commentId
                                        }
                                        else -> {
                                            false
                                        }
                                    }
                                }
                                list.removeAll(repliesToRemove)
                            }
                            replyCount > 0 -> {
                                // Otherwise only the reply row whose id equals replyId is removed.
                                val replyReply = filter.firstOrNull { (it is CommentModel.CommentSecondary) && (it.comment.commentId == commentId) && (it.comment.id == replyId) }
                                if (replyReply != null) {
                                    list.remove(replyReply)
                                }
                            }
                        }
                    }
                }
            }
        }
        fragment.adapter.replaceList(list)
    }
}
