package app.ui.dialog

import com.telrenia.android.localnews.model.CommentRecord

// Reuses the stored record for this comment or creates a new one, then marks it hidden.
suspend fun ReportCommentDialog.hideComment() {
    val list = db.commentDao().getCommentsByUser(newsId, commentId, authorId)
    // Only the first matching record is reused; if there is none, a new one starts with zeros in
    // the last two fields.
    val record = if (list.isEmpty()) CommentRecord(newsId, commentId, authorId, 0, 0) else list[0]
    record.show = 0
    db.commentDao().insertComment(record)
}
