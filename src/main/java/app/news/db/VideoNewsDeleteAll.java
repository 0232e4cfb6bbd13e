/*
 * Holds the reusable DELETE with no WHERE clause, which removes every video_news row.
 * clearVideoCache runs it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VideoNewsDeleteAll extends SharedSQLiteStatement {
    public VideoNewsDeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM video_news";
    }
}
