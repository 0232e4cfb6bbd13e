package app.home.push

import com.telrenia.android.localnews.model.NoticeModel
import app.home.jobs.noticeSettingsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler

/**
 * Switches the `openNotify` flag of every notice that matches the comment/reply id
 * encoded in `input`, hands the change to the view model on a background scope,
 * then re-renders the adapter and re-evaluates the empty state.
 */
internal suspend fun toggleNotices(
    fragment: CommentNoticeFragment,
    input: kotlin.Triple<Boolean, Long, Long>,
) {
    val currentAdapter = fragment.adapter ?: return
    val itemList = currentAdapter.items ?: return
    // Only the list is copied; changeOpenNotify below mutates notice objects the old list still
    // holds.
    val mutableItemList = itemList.toMutableList()
    withContext(Dispatchers.IO) {
        var noticeFlag = 0
        for (noticeModel in mutableItemList) {
            if (noticeModel is NoticeModel.NoticeItem) {
                // A reply id of 0 matches every notice on the comment; otherwise both ids must
                // match.
                val shouldApply = if (input.third == 0L) {
                    input.second == noticeModel.notice.commentId
                } else {
                    input.second == noticeModel.notice.commentId &&
                        input.third == noticeModel.notice.replyId
                }
                if (shouldApply) {
                    noticeModel.notice.changeOpenNotify()
                    // If several notices match, the flag sent is that of the last one in list
                    // order.
                    noticeFlag = noticeModel.notice.noticeFlag
                }
            }
        }
        val isPin = input.third
        val userViewModel = fragment.viewModel
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler)
            .noticeSettingsCoroutine(isPin, userViewModel, input.second, noticeFlag)
    }
    fragment.adapter?.setItems(mutableItemList)
    fragment.updateEmptyState()
}
