/*
 * Holds the shared SQL that NoticeDaoImpl.clearNotice reuses to set is_read to 1 on one notice by
 * id.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeMarkReadStatement extends SharedSQLiteStatement {
    public NoticeMarkReadStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE notice SET is_read = 1 WHERE id = ?";
    }
}
