package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class FollowNewsDeleteAllStatement extends SharedSQLiteStatement {
    public FollowNewsDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM follow_news";
        return query;
    }
}
