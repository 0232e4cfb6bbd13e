package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class FollowNewsDeleteByMediaStatement extends SharedSQLiteStatement {
    public FollowNewsDeleteByMediaStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM follow_news WHERE media_id =?";
        return query;
    }
}
