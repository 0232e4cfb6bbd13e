/*
 * Shared, reusable statement that deletes only the search_video_news rows whose search_key equals
 * the string bound at position 1.
 */
package app.news.db;

public final class SearchVideoNewsDeleteByKeyAdapter extends androidx.room.SharedSQLiteStatement {
    public SearchVideoNewsDeleteByKeyAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_video_news WHERE search_key =?";
    }
}
