/*
 * Scroll paging callback that asks for the next page only while the view is bound, not refreshing,
 * and the previous load moved the page.
 */
package com.telrenia.android.localnews.ui.mycontent

class LoadMoreAction(
    private val fragment: MyContentListFragment
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        val sw = binding?.refreshLayout
        val shouldLoadMore = binding != null && sw != null && !sw.isRefreshing
        if (shouldLoadMore && fragment.pageChanged) {
            fragment.loadData(false)
        }
    }
}
