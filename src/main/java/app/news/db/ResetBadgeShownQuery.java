/*
 * Shared Room statement that sets badge_shown to 0 on every push_news_record row without deleting
 * any.
 */
package app.news.db;

public final class ResetBadgeShownQuery extends androidx.room.SharedSQLiteStatement {
    public ResetBadgeShownQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE push_news_record SET badge_shown = 0";
    }
}
