/*
 * Supplies a reusable Room statement that deletes fcm_push rows whose news_id equals the single
 * parameter bound at index 1.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByNewsIdQuery extends SharedSQLiteStatement {
    public DeleteByNewsIdQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM fcm_push where news_id = ?";
        return query;
    }
}
