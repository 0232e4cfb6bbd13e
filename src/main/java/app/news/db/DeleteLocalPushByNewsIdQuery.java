package app.news.db;

import h4.RoomDatabase;
import h4.SharedSQLiteStatement;

public final class DeleteLocalPushByNewsIdQuery extends SharedSQLiteStatement {
    @Override // h4.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM local_push WHERE news_id =?";
    }

    public DeleteLocalPushByNewsIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
