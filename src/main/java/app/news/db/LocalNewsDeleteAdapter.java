/*
 * Shared, reusable statement that deletes every local_news row; it has no condition and no bound
 * parameters.
 */
package app.news.db;

public final class LocalNewsDeleteAdapter extends androidx.room.SharedSQLiteStatement {
    public LocalNewsDeleteAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local_news";
    }
}
