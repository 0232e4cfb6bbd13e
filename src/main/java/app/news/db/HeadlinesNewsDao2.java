/*
 * Room data-access object for the headlines_news table, whose rows carry a news_id and an id.
 * Reads acquire a pooled query, run it through CoroutinesRoom.execute and map each cursor row to a
 * HeadlinesNews. Writes run a shared statement inside a database transaction. The three statement
 * helpers are built in the constructor on the same RoomDatabase the DAO uses. Each method passes
 * its work and the Continuation to CoroutinesRoom.execute and returns what that call returns.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.HeadlinesNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HeadlinesNewsDao2 implements HeadlinesNewsDao {
    public final RoomDatabase database;
    /**
     * Shared statements compile once and are reused between calls. Each acquire needs a matching
     * release, which the delete methods perform in their finally blocks.
     */
    public final HeadlinesNewsDeleteAll deleteAllAdapter;
    public final HeadlinesNewsInsertionAdapter insertionAdapter;
    public final HeadlinesNewsResetSequence resetSequenceAdapter;

    public HeadlinesNewsDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new HeadlinesNewsInsertionAdapter(roomDatabase);
        this.deleteAllAdapter = new HeadlinesNewsDeleteAll(roomDatabase);
        this.resetSequenceAdapter = new HeadlinesNewsResetSequence(roomDatabase);
    }

    @Override
    public final Object getHeadlinesNews(int limit, Continuation<? super List<HeadlinesNews>> continuation) {
        // The one placeholder is the row cap, so the argument count is 1. SQLite treats a negative
        // LIMIT as no cap: limit 5 returns at most five rows, and limit -1 returns all of them.
        // With no ORDER BY, SQLite decides which rows fill the cap.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news LIMIT ?", 1);
        // inTransaction is false, so the read runs outside a transaction. The value built from the
        // query, position 1 and limit fills the CancellationSignal slot of execute.
        return CoroutinesRoom.execute(this.database, false, DbViewUtils.bindArgsAndSignal(query, 1, limit), new Callable<List<HeadlinesNews>>() {
            @Override
            public final List<HeadlinesNews> call() throws Exception {
                // Close and release sit in finally. That way the cursor is freed and the pooled
                // query goes back to Room even when a column lookup or the row mapping throws.
                Cursor cursor = DBUtil.query(HeadlinesNewsDao2.this.database, query, false, null);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized from the row count; an empty result gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // news_id is the constructor argument, and id is applied afterwards
                        // through its setter.
                        HeadlinesNews headlinesNews = new HeadlinesNews(cursor.getLong(newsIdIndex));
                        headlinesNews.setId(cursor.getLong(idIndex));
                        arrayList.add(headlinesNews);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllHeadlinesNews(Continuation<? super List<HeadlinesNews>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news", 0);
        // There is no argument to bind, so a fresh CancellationSignal is passed directly.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<HeadlinesNews>>() {
            @Override
            public final List<HeadlinesNews> call() throws Exception {
                Cursor cursor = DBUtil.query(HeadlinesNewsDao2.this.database, query, false, null);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HeadlinesNews headlinesNews = new HeadlinesNews(cursor.getLong(newsIdIndex));
                        headlinesNews.setId(cursor.getLong(idIndex));
                        arrayList.add(headlinesNews);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertHeadlinesNews(final List<HeadlinesNews> list, Continuation<? super Unit> continuation) {
        // inTransaction true routes the callable through Room's transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // One transaction covers the whole list. If any row fails,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row
                // already inserted.
                HeadlinesNewsDao2.this.database.beginTransaction();
                try {
                    HeadlinesNewsDao2.this.insertionAdapter.insert(list);
                    HeadlinesNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HeadlinesNewsDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes every row of headlines_news and resets its autoincrement counter.
    @Override
    public final Object clearHeadlinesNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Both statements are acquired before the transaction opens and released in
                // finally after endTransaction. They return to their helpers whether the work
                // commits or throws.
                SupportSQLiteStatement deleteAll = HeadlinesNewsDao2.this.deleteAllAdapter.acquire();
                SupportSQLiteStatement acquire = HeadlinesNewsDao2.this.resetSequenceAdapter.acquire();
                HeadlinesNewsDao2.this.database.beginTransaction();
                try {
                    // Delete and reset share the transaction, so either the table is emptied and
                    // its counter set to 0 together, or neither change is kept.
                    deleteAll.executeUpdateDelete();
                    acquire.executeUpdateDelete();
                    HeadlinesNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HeadlinesNewsDao2.this.database.endTransaction();
                    HeadlinesNewsDao2.this.resetSequenceAdapter.release(acquire);
                    HeadlinesNewsDao2.this.deleteAllAdapter.release(deleteAll);
                }
            }
        }, continuation);
    }

    // Deletes every row of headlines_news.
    @Override
    public final Object deleteExpiredHeadlines(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // This path skips the sequence reset that clearHeadlinesNews performs, so ids
                // assigned to later inserts continue from the stored counter instead of
                // restarting.
                SupportSQLiteStatement acquire = HeadlinesNewsDao2.this.deleteAllAdapter.acquire();
                HeadlinesNewsDao2.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    HeadlinesNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HeadlinesNewsDao2.this.database.endTransaction();
                    HeadlinesNewsDao2.this.deleteAllAdapter.release(acquire);
                }
            }
        }, continuation);
    }
}
