/*
 * Implements the foryou_news DAO on a Room database. Each method wraps its SQL in a Callable that
 * CoroutinesRoom.execute runs as a suspending call, and the result goes to the given Continuation.
 * One insert adapter and one delete-all statement are built once in the constructor and reused
 * across calls. The shared statement is acquired before each use and released after it, so it can
 * be handed out again. Write methods run inside explicit transactions, so a failure rolls back
 * everything that call changed.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.ForyouNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ForyouNewsDaoImpl implements ForyouNewsDao {
    /**
     * Database that every query and transaction of this DAO runs against.
     */
    public final RoomDatabase __db;
    public final ForyouNewsInsertAdapter __insertionAdapterOfForyouNews;
    public final ForyouNewsResetSequenceStatement __preparedStmtOfClear;
    /**
     * Holds the DELETE FROM foryou_news statement, which both clearForyouNews and
     * deleteExpiredForyouNews execute.
     */
    public final ForyouNewsClearStatement __preparedStmtOfDeleteExpiredForyouNews;

    public ForyouNewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfForyouNews = new ForyouNewsInsertAdapter(__db);
        this.__preparedStmtOfDeleteExpiredForyouNews = new ForyouNewsClearStatement(__db);
        this.__preparedStmtOfClear = new ForyouNewsResetSequenceStatement(__db);
    }

    @Override
    public Object saveForyouNews(final long newsId, Continuation<? super Long> $completion) {
        // limit 1 stops at the first matching row; if several rows share one news_id, the query
        // does not fix which id comes back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM foryou_news WHERE news_id = ? limit 1", 1);
        return CoroutinesRoom.execute(this.__db, true, DbViewUtils.bindArgsAndSignal(_statement, 1, newsId), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long _result = null;
                // With maybeCopy false, rows are read from the live cursor, and no cancellation
                // signal is passed to this query call.
                Cursor _cursor = DBUtil.query(ForyouNewsDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        // A matching row whose id column is NULL yields a null result, and nothing
                        // is inserted.
                        if (!_cursor.isNull(0)) {
                            _result = Long.valueOf(_cursor.getLong(0));
                        }
                    } else {
                        // A news not yet saved is inserted and gets its row id.
                        _result = __insertionAdapterOfForyouNews.insertAndReturnId(new ForyouNews(newsId, 0));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even when reading or
                    // inserting throws, so the query must not be touched after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getForyouNews(int limit, Continuation<? super List<ForyouNews>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM foryou_news LIMIT ?", 1);
        return CoroutinesRoom.execute(this.__db, false, DbViewUtils.bindArgsAndSignal(_statement, 1, limit), new Callable<List<ForyouNews>>() {
            @Override
            public List<ForyouNews> call() throws Exception {
                Cursor _cursor = DBUtil.query(ForyouNewsDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop, and a missing
                    // column throws instead of reading the wrong field.
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<ForyouNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ForyouNews _item = new ForyouNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getInt(_cursorIndexOfGroup));
                        // id is not among the constructor arguments here, so it is copied in with
                        // setId after construction.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertForyouNews(final List<ForyouNews> foryouNews, Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                ForyouNewsDaoImpl.this.__db.beginTransaction();
                try {
                    ForyouNewsDaoImpl.this.__insertionAdapterOfForyouNews.insert(foryouNews);
                    ForyouNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ForyouNewsDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearForyouNews(Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released last in
                // finally, after endTransaction, so it returns for reuse whether the delete
                // succeeds or throws.
                SupportSQLiteStatement _stmt = ForyouNewsDaoImpl.this.__preparedStmtOfDeleteExpiredForyouNews.acquire();
                ForyouNewsDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ForyouNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ForyouNewsDaoImpl.this.__db.endTransaction();
                    ForyouNewsDaoImpl.this.__preparedStmtOfDeleteExpiredForyouNews.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteExpiredForyouNews(Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ForyouNewsDaoImpl.this.__preparedStmtOfDeleteExpiredForyouNews.acquire();
                ForyouNewsDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ForyouNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ForyouNewsDaoImpl.this.__db.endTransaction();
                    ForyouNewsDaoImpl.this.__preparedStmtOfDeleteExpiredForyouNews.release(_stmt);
                }
            }
        }, $completion);
    }
}
