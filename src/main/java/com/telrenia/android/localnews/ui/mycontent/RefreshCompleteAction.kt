package com.telrenia.android.localnews.ui.mycontent

class RefreshCompleteAction(
    val fragment: MyContentLikeFragment
): Function0<Unit> {
    override fun invoke() {
        // Only load the next page while no refresh is running and the last load moved the page on.
        val refresh = fragment.binding?.refreshLayout?.isRefreshing == false
        if (refresh) {
            if (fragment.pageChanged) {
                fragment.refreshData(false)
            }
        }
    }
}
