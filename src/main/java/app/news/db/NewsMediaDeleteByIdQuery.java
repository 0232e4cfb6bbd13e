/*
 * Reusable statement that deletes the news_media row whose media_id equals the value the caller
 * binds at index 1.
 */
package app.news.db;

public final class NewsMediaDeleteByIdQuery extends androidx.room.SharedSQLiteStatement {
    public NewsMediaDeleteByIdQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media WHERE media_id =?";
    }
}
