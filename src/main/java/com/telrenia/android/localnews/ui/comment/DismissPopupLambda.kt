/*
 * Reloads the fragment's comments when invoked, unless the popup's refresh layout is refreshing or
 * absent.
 */
package com.telrenia.android.localnews.ui.comment

class DismissPopupLambda(private val fragment: CommentListFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.popupState?.refreshLayout?.isRefreshing == false) {
            fragment.loadComments(false)
        }
    }
}
