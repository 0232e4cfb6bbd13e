package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class ResidentPushMarkUnshownStatement extends SharedSQLiteStatement {
    public ResidentPushMarkUnshownStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resident_push SET push_shown = 0 WHERE news_id =?";
    }
}
