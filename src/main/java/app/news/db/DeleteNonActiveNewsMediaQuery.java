/*
 * Deletes news_media rows whose status is not 1. Rows with NULL status survive, since NULL != 1 is
 * not true in SQL.
 */
package app.news.db;

public final class DeleteNonActiveNewsMediaQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteNonActiveNewsMediaQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media WHERE status != 1";
    }
}
