/*
 * Implements local push data access on top of a Room database: each operation wraps its SQL in a
 * Callable and hands it to CoroutinesRoom.execute, which runs it away from the caller and resumes
 * the given Continuation with the result. Reads map cursor rows into LocalPush objects; writes use
 * the insertion adapter or one of the shared statements built in the constructor. Every write
 * opens its own transaction, acquires any shared statement before it, and releases that statement
 * in finally after the transaction ends, so the cached statement is freed even when the update
 * throws.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.LocalPush;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalPushDao2 implements LocalPushDao {
    /**
     * Database that every statement here is compiled against and whose transactions the writes
     * open and close.
     */
    public final RoomDatabase database;
    /**
     * Writes LocalPush rows with INSERT OR REPLACE; an id of 0 lets SQLite choose a new one.
     */
    public final LocalPushInsertAdapter insertAdapter;

    /**
     * Shared statement that sets push_shown = 1 for one news_id; deleteLocalPush runs it.
     */
    public final MarkLocalPushShownQuery markShownAdapter;

    /**
     * Shared statement that resets the local_push counter in sqlite_sequence;
     * deleteExpiredLocalPushes runs it.
     */
    public final ResetLocalPushSequenceQuery resetSequenceAdapter;
    /**
     * Shared statement that empties local_push; clearLocalPushes runs it.
     */
    public final DeleteAllLocalPushQuery deleteAllAdapter;

    @Override
    public final Object getLocalPushes(Continuation<? super List<LocalPush>> continuation) {
        // Acquires a pooled query with zero bind arguments; it must be released once the cursor is
        // read, which the finally block below does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from local_push WHERE push_shown = 0", 0);
        CancellationSignal signal = new CancellationSignal();
        // false opens no transaction for this read, and the signal lets cancelling the coroutine
        // cancel the running query.
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<LocalPush>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalPush> call() throws Exception {
                Cursor cursor = DBUtil.query(LocalPushDao2.this.database, query, false, null);
                try {
                    // Column positions are resolved by name once, before the loop; a missing
                    // column throws instead of reading the wrong field.
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int pushTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_type");
                    int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the row count; with no unshown rows an empty list is
                    // returned, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LocalPush localPush = new LocalPush(cursor.getLong(newsIdIndex), cursor.getInt(pushTypeIndex), cursor.getInt(pushShownIndex));
                        // The id is not a constructor argument, so it is set after the object is
                        // built.
                        localPush.setId(cursor.getLong(idIndex));
                        arrayList.add(localPush);
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and then releasing the query runs on success and on
                    // failure, so neither is leaked.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Builds each statement once against the same database so it can be reused across calls.
     */
    public LocalPushDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new LocalPushInsertAdapter(roomDatabase);
        new DeleteLocalPushByNewsIdQuery(roomDatabase);
        this.deleteAllAdapter = new DeleteAllLocalPushQuery(roomDatabase);
        this.resetSequenceAdapter = new ResetLocalPushSequenceQuery(roomDatabase);
        this.markShownAdapter = new MarkLocalPushShownQuery(roomDatabase);
        new MarkLocalPushUnshownQuery(roomDatabase);
    }

    @Override
    public final Object deleteLocalPush(final long newsId, Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction executor; the callable still opens its own
        // transaction around the update.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Binds newsId to the placeholder of the statement that sets push_shown = 1;
                // matching rows stay in the table but no longer appear in getLocalPushes.
                SupportSQLiteStatement statement = markShownAdapter.acquire();
                statement.bindLong(1, newsId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking success before endTransaction makes it commit; if
                    // executeUpdateDelete throws, this is skipped and endTransaction rolls back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    markShownAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearLocalPushes(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Needs no binding; the delete removes all rows but leaves the id counter, which
                // deleteExpiredLocalPushes resets.
                SupportSQLiteStatement statement = deleteAllAdapter.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteExpiredLocalPushes(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Runs only the sequence reset, so no local_push rows are removed here; ids
                // restart at 1 only if the table is already empty.
                SupportSQLiteStatement statement = resetSequenceAdapter.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    resetSequenceAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertLocalPush(final LocalPush localPush, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The insert runs in its own transaction, so if it fails the rollback leaves
                // nothing written.
                database.beginTransaction();
                try {
                    // A LocalPush with id 0 gets a fresh id; one whose id already exists replaces
                    // that row.
                    insertAdapter.insert(localPush);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
