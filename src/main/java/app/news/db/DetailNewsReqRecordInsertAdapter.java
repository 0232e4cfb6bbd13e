/*
 * Maps a DetailNewsReqRecord onto an INSERT OR REPLACE for detail_news_req_record.
 * EntityInsertionAdapter compiles the SQL and calls bind for each record inserted.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.DetailNewsReqRecord;

public final class DetailNewsReqRecordInsertAdapter extends EntityInsertionAdapter<DetailNewsReqRecord> {
    public DetailNewsReqRecordInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, leaving the key to be assigned on insert. A nonzero
        // id, such as 7, is written as given.
        return "INSERT OR REPLACE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, DetailNewsReqRecord detailNewsReqRecord) {
        supportSQLiteStatement.bindLong(1, detailNewsReqRecord.getNewsId());
        supportSQLiteStatement.bindLong(2, detailNewsReqRecord.getDetailNewsId());
        if (detailNewsReqRecord.getType() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, detailNewsReqRecord.getType());
        }
        // The id fills the fourth placeholder, which is the argument nullif tests against 0.
        supportSQLiteStatement.bindLong(4, detailNewsReqRecord.getId());
    }
}
