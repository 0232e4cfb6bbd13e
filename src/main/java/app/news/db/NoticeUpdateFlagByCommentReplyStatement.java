/*
 * Holds the shared SQL for NoticeDaoImpl.updateNoticeStatus, setting notice_flag only where both
 * comment_id and reply_id match.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeUpdateFlagByCommentReplyStatement extends SharedSQLiteStatement {
    public NoticeUpdateFlagByCommentReplyStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ? AND reply_id = ?";
    }
}
