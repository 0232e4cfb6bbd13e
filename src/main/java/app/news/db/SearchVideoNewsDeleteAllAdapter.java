/*
 * Shared, reusable statement that deletes every row of search_video_news, with no condition or
 * bound parameters.
 */
package app.news.db;

public final class SearchVideoNewsDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
    public SearchVideoNewsDeleteAllAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_video_news";
    }
}
