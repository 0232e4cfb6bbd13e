/*
 * Stores and removes detail-news request rows in the detail_news_req_record table through Room,
 * with results delivered to coroutines through Continuation. Each method wraps its work in a
 * Callable, and CoroutinesRoom.execute runs that Callable with its transaction flag set. The
 * insert adapter and the shared delete statement are built once from the same RoomDatabase and
 * reused on every call. saveDetailNewsRequest looks a request up before inserting it, so a
 * repeated triple returns the stored id instead of adding a row.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.DetailNewsReqRecord;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DetailNewsReqRecordDaoImpl implements DetailNewsReqDao {
    public final RoomDatabase database;
    /**
     * Both helpers are shared by all calls on this DAO, so each use acquires a statement or runs
     * the adapter, then gives it back. Neither is created per call.
     */
    public final DetailNewsReqRecordInsertAdapter insertAdapter;
    public final DetailNewsReqRecordDeleteStatement deleteStatement;

    public DetailNewsReqRecordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new DetailNewsReqRecordInsertAdapter(roomDatabase);
        this.deleteStatement = new DetailNewsReqRecordDeleteStatement(roomDatabase);
    }

    @Override
    public final Object saveDetailNewsRequest(long newsId, long detailNewsId, String type, Continuation<? super Long> continuation) {
        // This is a pooled query with three bind slots, filled in the order news_id,
        // detail_news_id, type. It is released in the Callable's finally block, after the cursor
        // is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM detail_news_req_record WHERE news_id = ? AND detail_news_id = ? AND type = ? Limit 1", 3);
        query.bindLong(1, newsId);
        query.bindLong(2, detailNewsId);
        // A null type binds SQL NULL, and `type = NULL` never compares equal. Such a lookup
        // therefore finds no row and always falls through to an insert.
        if (type == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, type);
        }
        // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine
        // can be forwarded to it.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The flag true makes the lookup and the possible insert run as one transaction, so no
        // other transaction splits them. Example: if a row (5, 9, "video") is stored with id 12, a
        // second call with the same values returns 12.
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new Callable<Long>() {
            @Override
            public final Long call() throws Exception {
                // With false, rows are read straight from this cursor rather than copied first.
                Cursor cursor = DBUtil.query(DetailNewsReqRecordDaoImpl.this.database, query, false, null);
                try {
                    // A request already recorded keeps its id; a new one is inserted and gets its row id.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0))
                            : insertAdapter.insertAndReturnId(new DetailNewsReqRecord(newsId, detailNewsId, type));
                } finally {
                    // These run whether the read or the insert succeeds or throws. The cursor is
                    // closed, and the pooled query goes back to Room's pool.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDetailNewsRequests(List<DetailNewsReqRecord> records, Continuation<? super Unit> continuation) {
        // The flag asks Room for a transaction context, and the explicit begin/end pair below
        // nests inside it.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                DetailNewsReqRecordDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter binds each record and runs its INSERT OR REPLACE, so a record
                    // that conflicts with a stored row replaces it. An empty list inserts nothing
                    // and still commits.
                    DetailNewsReqRecordDaoImpl.this.insertAdapter.insert(records);
                    // Without this mark, endTransaction rolls back the whole batch, for example
                    // when one record's insert throws midway.
                    DetailNewsReqRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DetailNewsReqRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteDetailNewsRequest(long detailNewsId, String type, Continuation<? super Unit> continuation) {
        // Deletes every row matching detail_news_id and type, whatever its news_id. A null type
        // binds NULL, which matches nothing, so nothing is deleted.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = DetailNewsReqRecordDaoImpl.this.deleteStatement.acquire();
                statement.bindLong(1, detailNewsId);
                String recordType = type;
                if (recordType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recordType);
                }
                // Arguments are bound before the transaction opens, so only the delete itself runs
                // inside it.
                DetailNewsReqRecordDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DetailNewsReqRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DetailNewsReqRecordDaoImpl.this.database.endTransaction();
                    // The statement is released after the transaction ends, inside finally, so it
                    // returns for reuse even when the delete throws.
                    DetailNewsReqRecordDaoImpl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
