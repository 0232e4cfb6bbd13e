package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class PridaNexDeleteAllStatement extends SharedSQLiteStatement {
    public PridaNexDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        final String query = "DELETE FROM relate_news";
        return query;
    }
}
