/*
 * Supplies the statement FollowNewsDao2.deleteExpiredFollowNews runs.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Resets the autoincrement counter of the follow_news table. */
public final class FollowNewsResetSequenceStatement extends SharedSQLiteStatement {
    public FollowNewsResetSequenceStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // SQLite gives the next autoincrement id above both seq and the largest remaining id, so
        // rows left up to 40 still yield 41.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'";
    }
}
