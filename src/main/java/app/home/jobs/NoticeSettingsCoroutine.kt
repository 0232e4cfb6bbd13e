package app.home.jobs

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
