/*
 * Rebuilds the fragment's list after a user is blocked. It works on an IO dispatcher over a copy
 * of the items. It drops that user's main comments, then rebuilds each kept comment's replies from
 * its own replyList, leaving out the user's replies and keeping at most three. The new list
 * replaces the adapter's list and the empty state is refreshed.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlockUserHandler(
    private val fragment: CommentListFragment,
    private val event: BlockUserEvent
) {

    suspend fun handle() {
        val newList = ArrayList<CommentModel>()
        withContext(Dispatchers.IO) {
            val oldList = fragment.adapter.items.toMutableList()
            // For an empty list, newList stays empty and the adapter gets an empty list.
            if (!oldList.isNullOrEmpty()) {
                ArrayList<CommentModel>().also { mainList ->
                    oldList.forEach {
                        // This first pass keeps only main comments, so old reply and hint rows are
                        // dropped and then rebuilt.
                        if (it is CommentModel.CommentMain) {
                            it.comment.apply {
                                if (userId != event.userId) {
                                    mainList.add(it)
                                }
                            }
                        }
                    }
                    mainList.forEach {
                        if (it is CommentModel.CommentMain) {
                            newList.add(it)
                            it.comment.run {
                                //每条评论最多保留3条回复
                                var count = 0
                                // Replies come from the model's replyList, not from the rows shown
                                // before.
                                for (r in replyList) {
                                    if (r.userId != event.userId) {
                                        count++
                                        newList.add(CommentModel.CommentSecondary(r))
                                    }
                                    // Blocked replies don't count toward the limit. For replies A
                                    // (blocked), B, C, D and E, the list keeps B, C and D and
                                    // stops before E.
                                    if (count == 3) {
                                        break
                                    }
                                }
                                // The hint checks the stored replyCount, not the filtered count.
                                // For example, replyCount 4 with one blocked reply still shows
                                // three replies plus the hint.
                                if (replyCount > 3) {
                                    newList.add(CommentModel.CommentMoreHint(this))
                                }
                            }
                        }
                    }
                }
            }
        }
        fragment.adapter.replaceList(newList)
        fragment.refreshEmptyState()
    }
}
