/*
 * Implements local_news data access on a Room database in four operations: finding or creating the
 * row id for a news id, inserting a batch of LocalNews, and two ways of deleting every row. Each
 * operation is wrapped in CoroutinesRoom.execute with its in-transaction flag set, so its
 * statements run inside one transaction and the result goes back through the given continuation.
 * The statements come from three adapters built once in the constructor and shared by all calls.
 * Only clearLocalNews also resets the sqlite_sequence counter, so only it makes ids restart.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.LocalNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LocalNewsDaoImpl implements LocalNewsDao {
    /**
     * This one database opens every transaction here and is handed to each adapter, so all
     * statements belong to it.
     */
    public final androidx.room.RoomDatabase db;

    /**
     * Used for batch inserts and for the single insert that saveLocalNews makes when no row
     * matches.
     */
    public final LocalNewsInsertAdapter insertAdapter;

    /**
     * Its statement deletes every local_news row; clearLocalNews and deleteExpiredLocalNews both
     * acquire it.
     */
    public final LocalNewsDeleteAdapter deleteAdapter;

    /**
     * Only clearLocalNews uses it, after the delete, to restart id numbering.
     */
    public final SequenceResetAdapter resetSequenceAdapter;

    /**
     * Each adapter is created once here and reused by every later call, not rebuilt per operation.
     */
    public LocalNewsDaoImpl(androidx.room.RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new LocalNewsInsertAdapter(__db);
        this.deleteAdapter = new LocalNewsDeleteAdapter(__db);
        this.resetSequenceAdapter = new SequenceResetAdapter(__db);
    }

    /**
     * Returns the local_news id stored for the given news id, inserting a row first if none
     * exists; the lookup and the insert share one transaction. If news 42 already has id 7, 7 is
     * returned; otherwise a LocalNews for 42 is inserted and its new row id is returned.
     */
    @Override
    public Object saveLocalNews(final long localNewsId, final kotlin.coroutines.Continuation<? super Long> $completion) {
        // The query is acquired and bound once, outside the callable; with limit 1, if several
        // rows share the news id, only the first row returned is used.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localNewsId);
        // The signal is passed to Room so that cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The true flag runs the callable inside a transaction, which keeps the check and the
        // possible insert together.
        return androidx.room.CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // The cursor is read while that transaction is open, and the insert below runs
                // inside the same transaction.
                final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        // A matching row whose id is NULL yields null, not an insert; only a
                        // missing row leads to the insert.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        // A news not yet saved is inserted and gets its row id.
                        _result = insertAdapter.insertAndReturnId(new LocalNews(localNewsId));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query run on every path, including when
                    // the insert throws, and the query is released after its only use.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertLocalNews(final List<LocalNews> localNews,
            final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the batch all-or-nothing: if any insert throws,
                // setTransactionSuccessful is skipped and nothing is kept. An empty list commits
                // with no rows written.
                db.beginTransaction();
                try {
                    // Each item goes through INSERT OR REPLACE, so an item clashing with an
                    // existing row replaces it rather than failing the batch.
                    insertAdapter.insert(localNews);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearLocalNews(final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Both statements are taken before the transaction starts and given back in
                // finally, whatever happens.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = resetSequenceAdapter.acquire();
                final androidx.sqlite.db.SupportSQLiteStatement _clearStmt = deleteAdapter.acquire();
                db.beginTransaction();
                try {
                    // The delete and the sequence reset commit together or not at all. If the
                    // highest id handed out was 57, the next inserted row gets id 1 instead of 58,
                    // provided local_news has a sqlite_sequence entry.
                    _clearStmt.executeUpdateDelete();
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteAdapter.release(_clearStmt);
                    resetSequenceAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the same unconditional DELETE as clearLocalNews but leaves sqlite_sequence untouched,
     * so ids keep counting up: after rows up to id 57 are removed, the next insert gets 58.
     */
    @Override
    public Object deleteExpiredLocalNews(final kotlin.coroutines.Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }
}
