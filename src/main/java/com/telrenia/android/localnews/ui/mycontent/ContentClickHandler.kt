/*
 * Routes taps on liked-content rows to the fragment. A NEWS tap, or a CONTENT tap on a type 3
 * item, makes the fragment's view model load the news, whose result the fragment observes and
 * opens. Any other CONTENT tap starts RepliesListActivity for the item's commentId.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import app.city.UserContentAdapter2

class ContentClickHandler(
    val fragment: MyContentLikeFragment
) : Function3<View, UserContent, UserContentAdapter2.ClickTarget, Unit> {
    override fun invoke(view: View, userContent: UserContent, clickType: UserContentAdapter2.ClickTarget) {
        when (clickType) {
            UserContentAdapter2.ClickTarget.CONTENT -> {
                if (userContent.type == 3) {
                    fragment.viewModel.loadNews(userContent.objType, userContent.newsId)
                } else {
                    RepliesListActivity.start(
                        fragment.requireActivity(),
                        userContent.objType,
                        userContent.newsId,
                        userContent.commentId
                    )
                }
            }
            UserContentAdapter2.ClickTarget.NEWS -> {
                fragment.viewModel.loadNews(userContent.objType, userContent.newsId)
            }
        }
    }
}
