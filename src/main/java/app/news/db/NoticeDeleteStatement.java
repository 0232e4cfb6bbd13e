/*
 * Holds the shared SQL that NoticeDaoImpl.deleteNotice reuses to delete one notice by its id.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeDeleteStatement extends SharedSQLiteStatement {
    public NoticeDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM notice WHERE id =?";
    }
}
