/*
 * Shared Room statement that sets the sqlite_sequence counter for preference_news to 0. Once the
 * table is empty, AUTOINCREMENT keys then start again from 1.
 */
package app.news.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PreferenceNewsSequenceReset extends SharedSQLiteStatement {
    public PreferenceNewsSequenceReset(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='preference_news'";
    }
}
