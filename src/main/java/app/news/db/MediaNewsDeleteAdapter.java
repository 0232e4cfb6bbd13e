package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class MediaNewsDeleteAdapter extends SharedSQLiteStatement {
    public MediaNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media_news_v2 WHERE media_id =? AND type = ?";
    }
}
