/*
 * Supplies Room with the shared statement that empties follow_news; FollowNewsDao2.clearFollowNews
 * acquires, runs and releases it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsDeleteAllStatement extends SharedSQLiteStatement {
    public FollowNewsDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM follow_news";
        return query;
    }
}
