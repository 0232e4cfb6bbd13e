/*
 * Shared Room statement whose SQL deletes every row of push_config, with no condition and no
 * arguments.
 */
package app.news.db;

public final class PushConfigDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
    public PushConfigDeleteAllQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM push_config ";
    }
}
