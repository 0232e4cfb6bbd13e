/*
 * Supplies a reusable statement that resets the sqlite_sequence counter for foryou_news to 0, so
 * once the table is empty new AUTOINCREMENT ids restart at 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ForyouNewsResetSequenceStatement extends SharedSQLiteStatement {
    public ForyouNewsResetSequenceStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='foryou_news'";
    }
}
