/*
 * Supplies Room's reusable statement that deletes every fcm_push row; callers acquire it, execute
 * it, then release it back.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM fcm_push";
        return query;
    }
}
