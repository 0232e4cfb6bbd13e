package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

/** Resets the autoincrement counter of the relate_news table. */
public final class PridaNexResetSequenceStatement extends SharedSQLiteStatement {
    public PridaNexResetSequenceStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='relate_news'";
    }
}
