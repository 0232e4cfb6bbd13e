/*
 * Supplies the delete SQL that DetailNewsReqRecordDaoImpl reuses through SharedSQLiteStatement,
 * removing rows by detail_news_id and type.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DetailNewsReqRecordDeleteStatement extends SharedSQLiteStatement {
    public DetailNewsReqRecordDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
    }
}
