package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ResetSequenceQuery extends SharedSQLiteStatement {
    public ResetSequenceQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        final String query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='fcm_push'";
        return query;
    }
}
