package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class ResidentPushResetSequenceStatement extends SharedSQLiteStatement {
    public ResidentPushResetSequenceStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='resident_push'";
    }
}
