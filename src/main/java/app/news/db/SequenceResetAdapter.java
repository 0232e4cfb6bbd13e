/*
 * Shared statement that sets the sqlite_sequence counter for local_news to 0, so AUTOINCREMENT ids
 * restart at 1; if that row is absent, it changes nothing.
 */
package app.news.db;

public final class SequenceResetAdapter extends androidx.room.SharedSQLiteStatement {
    public SequenceResetAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'";
    }
}
