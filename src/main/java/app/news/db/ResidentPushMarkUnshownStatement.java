/*
 * Supplies a reusable statement that sets push_shown back to 0 on every resident_push row whose
 * news_id equals the bound argument.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResidentPushMarkUnshownStatement extends SharedSQLiteStatement {
    public ResidentPushMarkUnshownStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE resident_push SET push_shown = 0 WHERE news_id =?";
    }
}
