/*
 * Callers bind follow at 1, insert_time at 2 and media_id at 3. Only rows with that media_id
 * change.
 */
package app.news.db;

public final class UpdateNewsMediaFollowQuery extends androidx.room.SharedSQLiteStatement {
    public UpdateNewsMediaFollowQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
    }
}
