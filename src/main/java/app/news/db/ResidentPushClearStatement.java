package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class ResidentPushClearStatement extends SharedSQLiteStatement {
    public ResidentPushClearStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resident_push";
    }
}
