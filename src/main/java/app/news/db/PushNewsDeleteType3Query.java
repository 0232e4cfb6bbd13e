/*
 * Shared Room statement deleting every push_news_record row whose obj_type equals 3, leaving all
 * other rows in place.
 */
package app.news.db;

public final class PushNewsDeleteType3Query extends androidx.room.SharedSQLiteStatement {
    public PushNewsDeleteType3Query(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM push_news_record WHERE obj_type = 3";
    }
}
