/*
 * Shared Room statement deleting push_news_record rows whose obj_type is not 3; rows with a NULL
 * obj_type also survive.
 */
package app.news.db;

public final class PushNewsDeleteOtherQuery extends androidx.room.SharedSQLiteStatement {
    public PushNewsDeleteOtherQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM push_news_record WHERE obj_type != 3";
    }
}
