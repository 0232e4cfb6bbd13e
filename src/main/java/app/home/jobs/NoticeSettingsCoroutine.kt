package app.home.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun NoticeViewModel.updateNoticeSettings(
    newsId: Long,
    noticeId: Long,
    objType: Int
) {
    // A newsId of 0 only marks the notice read; otherwise the status is updated for that news.
    if (newsId == 0L) {
        db.noticeDao().updateNoticeRead(noticeId, objType)
    } else {
        db.noticeDao().updateNoticeStatus(noticeId, newsId, objType)
    }
}

/** Stores the notice flag of a comment (replyId 0) or of one reply on this scope (toggleNotices). */
internal fun CoroutineScope.noticeSettingsCoroutine(replyId: Long, viewModel: NoticeViewModel, commentId: Long, noticeFlag: Int) =
    launch { viewModel.updateNoticeSettings(replyId, commentId, noticeFlag) }
