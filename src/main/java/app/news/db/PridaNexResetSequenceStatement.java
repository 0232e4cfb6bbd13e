/*
 * Supplies the statement PridaNexDao2.deleteExpiredPridaNex runs.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Resets the autoincrement counter of the relate_news table. */
public final class PridaNexResetSequenceStatement extends SharedSQLiteStatement {
    public PridaNexResetSequenceStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // No relate_news rows are touched; only the counter that sets the next autoincrement id
        // changes.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='relate_news'";
    }
}
