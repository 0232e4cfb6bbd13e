package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class ResidentPushDeleteStatement extends SharedSQLiteStatement {
    public ResidentPushDeleteStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM resident_push WHERE news_id =?";
    }
}
