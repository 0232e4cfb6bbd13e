/*
 * Takes one loaded page of comments, optionally ends it with a hint row, and puts it into the
 * fragment's adapter.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CommentModel

internal suspend fun loadCommentList(
    it: Triple<Boolean, MutableList<CommentModel>, Int>,
    fragment: CommentListFragment
) {
    val noMore = it.first
    val list = it.second
    // The hint is added only when the page has items and the first flag is false.
    if (list.isNotEmpty() && !noMore) {
        list.add(
            CommentModel.CommentNoMoreHint(
                fragment.getString(R.string.App_Comment_No_More)
            )
        )
    }
    // A third value of 1 replaces the whole list; any other value, such as 2, appends the page
    // after the rows already shown.
    if (it.third == 1) {
        fragment.adapter.replaceList(list)
    } else {
        fragment.adapter.addList(list)
    }
    fragment.refreshEmptyState()
}
