/*
 * Supplies a reusable statement deleting fcm_push rows whose notice_type equals parameter 1; a
 * bound NULL matches no rows, since NULL equals nothing.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByNoticeTypeQuery extends SharedSQLiteStatement {
    public DeleteByNoticeTypeQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM fcm_push where notice_type = ?";
        return query;
    }
}
