package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class DeleteAllLocalPushQuery extends SharedSQLiteStatement {
    @Override // h4.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM local_push";
    }

    public DeleteAllLocalPushQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
