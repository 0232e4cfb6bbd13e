/*
 * Reloads comments for the replies screen, but only when the refresh layout is not refreshing and
 * initialLoad is still true.
 */
package com.telrenia.android.localnews.ui.comment

import app.ui.binding.HomeFragmentBinding

class RepliesDismissLoadingAction(private val activity: RepliesListActivity) :
    Function0<Unit> {
    override fun invoke() {
        // Skipping the call while refreshing keeps a second load from starting.
        if (!(activity.getBinding<HomeFragmentBinding>().refreshLayout).isRefreshing) {
            if (activity.initialLoad) {
                activity.loadComments(false)
            }
        }
    }

}
