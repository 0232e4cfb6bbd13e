package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class ResidentPushMarkShownStatement extends SharedSQLiteStatement {
    public ResidentPushMarkShownStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resident_push SET push_shown = 1 WHERE news_id =?";
    }
}
