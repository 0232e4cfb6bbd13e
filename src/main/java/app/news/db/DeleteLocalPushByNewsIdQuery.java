/*
 * Holds a reusable Room statement that deletes the local_push rows whose news_id equals the one
 * argument, which callers bind at index 1 before executing.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLocalPushByNewsIdQuery extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM local_push WHERE news_id =?";
    }

    public DeleteLocalPushByNewsIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
