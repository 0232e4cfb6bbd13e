/*
 * Shared statement that sets the stored autoincrement counter for headlines_news back to 0, so ids
 * restart after the table is emptied.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsResetSequence extends SharedSQLiteStatement {
    public HeadlinesNewsResetSequence(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='headlines_news'";
    }
}
