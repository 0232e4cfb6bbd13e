/*
 * Holds the reusable UPDATE that sets the video_news entry in SQLite's sqlite_sequence table to 0.
 * clearVideoNews runs it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VideoNewsResetSequence extends SharedSQLiteStatement {
    public VideoNewsResetSequence(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='video_news'";
    }
}
