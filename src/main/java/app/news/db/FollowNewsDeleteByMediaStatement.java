/*
 * Supplies the shared delete-by-media statement; its one placeholder must be bound with a media id
 * before each run, as deleteFollowNews does.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsDeleteByMediaStatement extends SharedSQLiteStatement {
    public FollowNewsDeleteByMediaStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM follow_news WHERE media_id =?";
        return query;
    }
}
