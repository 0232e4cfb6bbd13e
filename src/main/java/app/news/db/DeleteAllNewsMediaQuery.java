/*
 * Reusable shared statement that empties news_media. It has no placeholders, so nothing is bound
 * before it runs.
 */
package app.news.db;

public final class DeleteAllNewsMediaQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteAllNewsMediaQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media";
    }
}
