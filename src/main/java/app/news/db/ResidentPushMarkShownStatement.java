/*
 * Supplies a reusable statement that sets push_shown to 1 on every resident_push row whose news_id
 * equals the bound argument.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushMarkShownStatement extends SharedSQLiteStatement {
    public ResidentPushMarkShownStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resident_push SET push_shown = 1 WHERE news_id =?";
    }
}
