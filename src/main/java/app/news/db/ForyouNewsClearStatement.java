/*
 * Supplies Room with a reusable statement that deletes every row of foryou_news, with no condition
 * and nothing to bind.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ForyouNewsClearStatement extends SharedSQLiteStatement {
    public ForyouNewsClearStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM foryou_news";
    }
}
