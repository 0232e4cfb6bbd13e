/*
 * Clears follow on every news_media row at once. The statement takes no bound arguments.
 */
package app.news.db;

public final class ResetNewsMediaFollowQuery extends androidx.room.SharedSQLiteStatement {
    public ResetNewsMediaFollowQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_media SET follow = 0";
    }
}
