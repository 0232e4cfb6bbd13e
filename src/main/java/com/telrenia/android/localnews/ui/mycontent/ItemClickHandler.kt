/*
 * Routes a click on a user content row by its click type: CONTENT opens the replies screen for
 * that item, and NEWS asks the list fragment's view model to load the article.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import app.city.UserContentAdapter.ContentType
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity

class ItemClickHandler(
    private val fragment: MyContentListFragment
) : (View, UserContent, ContentType) -> Unit {
    override fun invoke(view: View, content: UserContent, clickType: ContentType) {
        // Any other click type does nothing.
        when (clickType) {
            ContentType.CONTENT -> RepliesListActivity.start(fragment.requireActivity(), content.objType, content.newsId, content.commentId)
            ContentType.NEWS -> fragment.viewModel.loadNews(content.objType, content.newsId)
            else -> {}
        }
    }
}
