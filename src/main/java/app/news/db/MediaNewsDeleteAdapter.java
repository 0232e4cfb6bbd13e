/*
 * Supplies the single shared DELETE that removes every media_news_v2 link row for a media id and
 * type, bound in that order by the caller.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaNewsDeleteAdapter extends SharedSQLiteStatement {
    public MediaNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media_news_v2 WHERE media_id =? AND type = ?";
    }
}
