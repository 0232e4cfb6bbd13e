/*
 * Data access for the push_news_record table, built on a single RoomDatabase. The constructor
 * creates an insert adapter and three shared statements on that database. cancelPendingPush and
 * flushPushRecords run blocking deletes of the obj_type != 3 and obj_type = 3 rows.
 * getPushRecordCount, queryPushRecords, clearPushRecords and insertPushRecord instead hand a
 * Callable to CoroutinesRoom.execute and deliver its result through the continuation. Each
 * acquired statement or query is released in a finally block, so a call leaves nothing held even
 * when it throws.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.PushNewsRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PushNewsRecordDao implements PushRecordDao {
    /**
     * Shared by every method; the adapter and all three statements are bound to it.
     */
    public final androidx.room.RoomDatabase database;
    public final PushNewsRecordInsertAdapter insertAdapter;
    public final PushNewsDeleteOtherQuery deleteOtherQuery;
    public final PushNewsDeleteType3Query deleteType3Query;
    /**
     * Sets badge_shown to 0 on all rows; only clearPushRecords uses it.
     */
    public final ResetBadgeShownQuery resetBadgeQuery;

    public PushNewsRecordDao(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new PushNewsRecordInsertAdapter(roomDatabase);
        this.deleteOtherQuery = new PushNewsDeleteOtherQuery(roomDatabase);
        this.deleteType3Query = new PushNewsDeleteType3Query(roomDatabase);
        this.resetBadgeQuery = new ResetBadgeShownQuery(roomDatabase);
    }

    @Override
    public final void cancelPendingPush() {
        // Room throws here if the call is made from inside a suspending transaction, where this
        // blocking call could deadlock.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; the finally block must release it so
        // later calls can reuse it.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteOtherQuery.acquire();
        this.database.beginTransaction();
        try {
            // Deletes every record whose obj_type is not 3; rows with a NULL obj_type are kept
            // because the comparison is not true for NULL.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOtherQuery.release(statement);
        }
    }

    @Override
    public final void flushPushRecords() {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteType3Query.acquire();
        this.database.beginTransaction();
        try {
            // Removes the obj_type 3 records, the complement of cancelPendingPush; running both
            // leaves only rows with a NULL obj_type.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteType3Query.release(statement);
        }
    }

    /**
     * Counts unread news that still have a shown badge, excluding records of the given type.
     */
    @Override
    public final Object getPushRecordCount(String excludedType, kotlin.coroutines.Continuation<? super Integer> continuation) {
        // The join keeps records whose news row is unread, and group by news_id collapses
        // duplicates: two badge-shown records for the same unread news count as 1.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT * FROM (SELECT * FROM push_news_record WHERE badge_shown = 1 AND type != ?) AS record INNER JOIN news WHERE news.news_id = record.news_id AND news.is_read = 0 group by news.news_id) as matchTb", 1);
        // A null excludedType binds NULL, and type != NULL is never true in SQL, so the count then
        // comes out as 0.
        if (excludedType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, excludedType);
        }
        Callable<Integer> countCallable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(PushNewsRecordDao.this.database, query, false, null);
                try {
                    // Yields null instead of a number when the cursor has no first row or its
                    // value is NULL.
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        return null;
                    }
                    return Integer.valueOf(cursor.getInt(0));
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        // false runs the query outside a transaction, and the CancellationSignal lets cancelling
        // the coroutine cancel the running query.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), countCallable, continuation);
    }

    /**
     * The records of one push type, newest shown first.
     */
    @Override
    public final Object queryPushRecords(String type, kotlin.coroutines.Continuation<? super java.util.List<PushNewsRecord>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM push_news_record WHERE type = ? ORDER BY push_show_time DESC", 1);
        query.bindString(1, type);
        Callable<java.util.List<PushNewsRecord>> listCallable = new Callable<java.util.List<PushNewsRecord>>() {
            @Override
            public java.util.List<PushNewsRecord> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(PushNewsRecordDao.this.database, query, false, null);
                try {
                    java.util.List<PushNewsRecord> list = new java.util.ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column indexes are looked up by name for every row rather than once
                        // before the loop; like_count and read_count are read as text, unlike
                        // comment_count.
                        PushNewsRecord record = new PushNewsRecord(
                                cursor.getLong(cursor.getColumnIndexOrThrow("news_id")),
                                text(cursor, "title"), text(cursor, "content"), text(cursor, "img_url"),
                                cursor.getInt(cursor.getColumnIndexOrThrow("comment_count")),
                                text(cursor, "news_type"), text(cursor, "type"),
                                cursor.getLong(cursor.getColumnIndexOrThrow("push_show_time")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("badge_shown")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("obj_type")),
                                text(cursor, "media_name"), text(cursor, "like_count"), text(cursor, "read_count"),
                                text(cursor, "user_content"), text(cursor, "election_content"));
                        // id is not a constructor parameter, so it is set after construction.
                        record.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                        list.add(record);
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), listCallable, continuation);
    }

    /**
     * Unlike NewsQueryCallable, a NULL text column becomes an empty string here, so fields read
     * through this helper are never null.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? "" : cursor.getString(index);
    }

    /**
     * Clears badges rather than deleting rows; afterwards getPushRecordCount returns 0, because it
     * only counts rows with badge_shown = 1.
     */
    @Override
    public final Object clearPushRecords(kotlin.coroutines.Continuation<? super Unit> continuation) {
        Callable<Unit> resetCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = PushNewsRecordDao.this.resetBadgeQuery.acquire();
                PushNewsRecordDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PushNewsRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PushNewsRecordDao.this.database.endTransaction();
                    PushNewsRecordDao.this.resetBadgeQuery.release(statement);
                }
            }
        };
        // true runs the callable on Room's transaction executor; unlike the two queries, it is
        // given no CancellationSignal.
        return androidx.room.CoroutinesRoom.execute(this.database, true, resetCallable, continuation);
    }

    @Override
    public final Object insertPushRecord(PushNewsRecord pushNewsRecord, kotlin.coroutines.Continuation<? super Unit> continuation) {
        Callable<Unit> insertCallable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The insert goes through the adapter's INSERT OR REPLACE, so a record conflicting
                // with an existing row overwrites it, and an id of 0 gets a new one.
                PushNewsRecordDao.this.database.beginTransaction();
                try {
                    PushNewsRecordDao.this.insertAdapter.insert(pushNewsRecord);
                    PushNewsRecordDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PushNewsRecordDao.this.database.endTransaction();
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, insertCallable, continuation);
    }
}
