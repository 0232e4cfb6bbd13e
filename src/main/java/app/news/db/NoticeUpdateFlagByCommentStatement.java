/*
 * Holds the shared SQL for NoticeDaoImpl.updateNoticeRead, setting notice_flag on every notice
 * sharing a comment_id.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeUpdateFlagByCommentStatement extends SharedSQLiteStatement {
    public NoticeUpdateFlagByCommentStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notice SET notice_flag = ? WHERE comment_id = ?";
    }
}
