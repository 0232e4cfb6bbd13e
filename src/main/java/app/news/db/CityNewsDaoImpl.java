/*
 * Reads and writes the city_news table through Room, where each row pairs a news id with a city
 * name. Each method is a suspending call. It hands a Callable to CoroutinesRoom.execute along with
 * the caller's continuation, and it returns whatever that call returns. Writes go through three
 * helpers built once in the constructor over the same database: an insert adapter and two shared
 * statements. Each shared statement is acquired, run inside a transaction and released afterwards.
 * saveCityNewsRecord combines a lookup and an insert, so saving one news id and city pair again
 * returns the id already stored.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.CityNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CityNewsDaoImpl implements CityNewsDao {
    /**
     * Every statement and query in this class runs against this database. The helpers are built
     * over the same instance, so their statements run inside the transactions begun here.
     */
    public final RoomDatabase __db;

    public final CityNewsInserter __insertAdapterOfCityNews;

    public final CityNewsDeleteByCity __cityNewsDeleteByCity;

    public final CityNewsResetSequence __cityNewsResetSequence;

    /**
     * Builds each helper once, so later calls reuse them instead of preparing new ones.
     */
    public CityNewsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCityNews = new CityNewsInserter(__db);
        this.__cityNewsDeleteByCity = new CityNewsDeleteByCity(__db);
        this.__cityNewsResetSequence = new CityNewsResetSequence(__db);
    }

    @Override
    public Object insertCityNews(final List<CityNews> cityNews, final Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable as a write transaction; the begin/end pair
        // inside still decides whether the work commits.
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in under one transaction. If any row throws, endTransaction
                // runs without setTransactionSuccessful, so every row from this call is rolled
                // back. An empty list commits nothing.
                __db.beginTransaction();
                try {
                    __insertAdapterOfCityNews.insert(cityNews);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearCityNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from the shared pool before the transaction begins. It is
                // handed back in finally only after endTransaction, so it stays reserved until the
                // update is committed or rolled back.
                final SupportSQLiteStatement _stmt = __cityNewsResetSequence.acquire();
                __db.beginTransaction();
                try {
                    // Sets the city_news counter in sqlite_sequence back to 0 through
                    // CityNewsResetSequence.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __cityNewsResetSequence.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteCityNews(final String cityName, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The city name is bound before the transaction starts; the slot index 1 matches
                // the single placeholder in CityNewsDeleteByCity.
                final SupportSQLiteStatement _stmt = __cityNewsDeleteByCity.acquire();
                int _argIndex = 1;
                // A null city is bound as SQL NULL. Because city_name = NULL is never true in SQL,
                // such a call deletes no rows.
                if (cityName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, cityName);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __cityNewsDeleteByCity.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getCityNews(final String cityName, final int limit,
            final Continuation<? super List<CityNews>> continuation) {
        // There is no ORDER BY, so rows come back in the order SQLite scans them. LIMIT caps the
        // count: a limit of 0 gives an empty list, and a negative limit in SQLite sets no cap.
        final String _sql = "SELECT * FROM city_news WHERE city_name =? LIMIT ?";
        // Takes a pooled query with two argument slots. It goes back to the pool through release()
        // in the callable's finally block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (cityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks this as a plain read that is not wrapped in a transaction.
        return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<CityNews>>() {
            @Override
            public List<CityNews> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here instead of reading the wrong field.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized to the cursor's row count, so filling it never grows the
                    // backing array.
                    final List<CityNews> _result = new ArrayList<CityNews>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CityNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final String _tmpCityName;
                        if (_cursor.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                        }
                        // id is not a constructor argument, so it is copied in afterwards through
                        // setId.
                        _item = new CityNews(_tmpNewsId,_tmpCityName);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveCityNewsRecord(final long newsId, final String cityName,
            final Continuation<? super Long> continuation) {
        // Example: if a row with news_id 42 and city_name X already has id 7, the call returns 7
        // and writes nothing. Otherwise it inserts (42, X) and returns the row id SQLite gives the
        // new row.
        final String _sql = "SELECT id FROM city_news WHERE news_id = ? AND city_name =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, newsId);
        _argIndex = 2;
        if (cityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityName);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing true puts the lookup and the possible insert in one transaction, so the check
        // and the write are committed together.
        return CoroutinesRoom.Companion.execute(__db, true, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        // The id is read as a nullable Long, so a stored NULL returns null rather
                        // than a number.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        // A record not yet saved is inserted and gets its row id.
                        _result = __insertAdapterOfCityNews.insertAndReturnId(new CityNews(newsId, cityName));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
