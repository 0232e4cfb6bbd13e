/*
 * Supplies a reusable statement deleting fcm_push rows whose push_id equals parameter 1; callers
 * bind, execute, then release it.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByPushIdQuery extends SharedSQLiteStatement {
    public DeleteByPushIdQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM fcm_push where push_id = ?";
        return query;
    }
}
