/*
 * Implements PreferenceNewsDao with Room for the preference_news table; every method returns
 * through CoroutinesRoom.execute and suspends on the given Continuation. The two read methods each
 * acquire a pooled RoomSQLiteQuery, run it outside a transaction, map each row to PreferenceNews
 * by column name, and release the query in finally. The three write methods run inside a
 * transaction. Inserts go through PreferenceNewsInsertAdapter and deletion by category through
 * PreferenceNewsDeleteByCategory. Clearing deletes all rows and then resets the table's
 * sqlite_sequence entry with PreferenceNewsSequenceReset. The shared statements are created once
 * in the constructor and reused across calls.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.PreferenceNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceNewsDao2 implements PreferenceNewsDao {
    /**
     * Every query and transaction runs on this database, and the three helper statements below are
     * built on the same instance.
     */
    public final RoomDatabase __db;
    public final PreferenceNewsInsertAdapter __insertionAdapterOfPreferenceNews;
    public final PreferenceNewsDeleteByCategory __preparedStmtOfDeletePreferenceNews;
    public final PreferenceNewsSequenceReset __preparedStmtOfClearPreferenceNews;

    public PreferenceNewsDao2(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        __insertionAdapterOfPreferenceNews = new PreferenceNewsInsertAdapter(roomDatabase);
        __preparedStmtOfDeletePreferenceNews = new PreferenceNewsDeleteByCategory(roomDatabase);
        __preparedStmtOfClearPreferenceNews = new PreferenceNewsSequenceReset(roomDatabase);
    }

    @Override
    public Object getPreferenceNews(int categoryId, int limit, Continuation<? super List<PreferenceNews>> continuation) {
        // The 2 asks the pool for two bind slots: category_id at index 1 and the LIMIT value at
        // index 2.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM preference_news WHERE category_id =? LIMIT ?", 2);
        statement.bindLong(1, categoryId);
        // The LIMIT slot at index 2 is handed with limit to DbViewUtils.bindArgsAndSignal instead
        // of being bound here. The CancellationSignal it returns goes to CoroutinesRoom so the
        // read can be cancelled.
        final CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 2, limit);
        // false means this read is not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, bindArgsAndSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                // Columns are looked up by name, so extra columns in the table do no harm. A
                // missing column throws before any row is built.
                Cursor query = DBUtil.query(PreferenceNewsDao2.this.__db, statement, false, null);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "category_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // news_id, category_id and id are read without null checks; only
                        // category_name may come back as null. id is applied with a setter after
                        // construction.
                        PreferenceNews news = new PreferenceNews(query.getLong(newsIdIndex), query.getInt(categoryIdIndex), query.isNull(categoryNameIndex) ? null : query.getString(categoryNameIndex));
                        news.setId(query.getLong(idIndex));
                        arrayList.add(news);
                    }
                    // A result with no rows yields an empty list.
                    return arrayList;
                } finally {
                    // The query goes back to Room's pool here, so the statement captured by this
                    // Callable is good for one run only.
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPreferenceNewsPage(int limit, Continuation<? super List<PreferenceNews>> continuation) {
        // Only the LIMIT is bound and there is no WHERE or ORDER BY, so SQLite alone decides which
        // rows come back for a given limit.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM preference_news LIMIT ?", 1);
        final CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 1, limit);
        return CoroutinesRoom.execute(__db, false, bindArgsAndSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() throws Exception {
                Cursor query = DBUtil.query(PreferenceNewsDao2.this.__db, statement, false, null);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "category_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        PreferenceNews news = new PreferenceNews(query.getLong(newsIdIndex), query.getInt(categoryIdIndex), query.isNull(categoryNameIndex) ? null : query.getString(categoryNameIndex));
                        news.setId(query.getLong(idIndex));
                        arrayList.add(news);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPreferenceNews(final List<PreferenceNews> list, Continuation<? super Unit> continuation) {
        // true selects CoroutinesRoom's transaction path. The explicit begin and end below make
        // the whole list commit or roll back as one unit: if any single insert throws, none of the
        // list is kept.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each entity is written with INSERT OR REPLACE, so a clash with an existing
                    // row replaces that row instead of failing. An empty list writes nothing.
                    __insertionAdapterOfPreferenceNews.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearPreferenceNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The reset statement is acquired before the transaction opens and released in
                // finally, even if the transaction fails.
                final SupportSQLiteStatement statement = __preparedStmtOfClearPreferenceNews.acquire();
                __db.beginTransaction();
                try {
                    // All rows are removed first with a one-off compiled statement, which
                    // try-with-resources closes. The sequence reset runs only if this delete did
                    // not throw.
                    try (SupportSQLiteStatement deleteAll = __db.compileStatement("DELETE FROM preference_news")) {
                        deleteAll.executeUpdateDelete();
                    }
                    // Setting the preference_news seq back to 0 makes the next generated id after
                    // clearing restart from 1 instead of continuing from the old maximum.
                    statement.executeUpdateDelete();
                    // This is reached only when both statements succeed. Otherwise endTransaction
                    // rolls back, and neither the delete nor the reset persists.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearPreferenceNews.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePreferenceNews(final int categoryId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final SupportSQLiteStatement statement = __preparedStmtOfDeletePreferenceNews.acquire();
                // categoryId is bound on the acquired shared statement before the transaction
                // starts. The finally block releases the statement after every run so it can be
                // acquired again.
                statement.bindLong(1, categoryId);
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeletePreferenceNews.release(statement);
                }
            }
        }, continuation);
    }
}
