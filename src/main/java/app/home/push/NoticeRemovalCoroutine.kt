/*
 * Drops the notice whose id equals the pair's first value from a copy of the adapter's items. If
 * anything was removed, it trims edge dividers, sets the items and refreshes the empty state.
 */
package app.home.push

import com.telrenia.android.localnews.model.NoticeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun removeNotices(
    fragment: CommentNoticeFragment,
    input: kotlin.Pair<Long, Boolean>,
) {
    val currentAdapter = fragment.adapter ?: return
    val itemList = currentAdapter.items
    if (itemList != null) {
        val mutableItemList = itemList.toMutableList()
        val result = withContext(Dispatchers.IO) {
            mutableItemList.removeIf {
                it is NoticeModel.NoticeItem && it.notice.id == input.first
            }
        }
        // A false result, meaning no match, leaves the adapter untouched.
        if (result) {
            fragment.removeEdgeDividers(mutableItemList)
            fragment.adapter?.setItems(mutableItemList)
            fragment.updateEmptyState()
        }
    }
}
