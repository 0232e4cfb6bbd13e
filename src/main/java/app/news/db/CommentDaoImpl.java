/*
 * Reads and writes comment_record rows through Room for Kotlin coroutine callers. Three lookups
 * filter by news_id, then also by recommend_id, then also by reply_id, and one call inserts a
 * record. Each lookup takes a pooled RoomSQLiteQuery, binds its ids and hands a Callable to
 * CoroutinesRoom.execute, which runs it on Room's executor and resumes the Continuation with the
 * list the Callable builds. The Callable maps each row into a CommentRecord and, in its finally
 * block, closes the cursor and releases the query. The insert runs CommentRecordInsertAdapter
 * inside a transaction.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.CommentRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CommentDaoImpl implements CommentDao {
    /**
     * Every Callable below reaches this through CommentDaoImpl.this.database, and the insert
     * transaction uses it too.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Built once per DAO from the same database and reused by every insertComment call.
     */
    public final CommentRecordInsertAdapter insertAdapter;

    public CommentDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CommentRecordInsertAdapter(database);
    }

    /**
     * Returns, through the continuation, every row whose news_id equals newsId. No match gives an
     * empty list, never null.
     */
    @Override
    public final Object getCommentsByNews(long newsId, kotlin.coroutines.Continuation<? super List<CommentRecord>> continuation) {
        // The second argument is the number of placeholders and must match what gets bound. The
        // pooled query goes back to the pool only through release in the finally block.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =?", 1);
        // Index 1 is bound nowhere else here, so newsId reaches the statement through this helper.
        // The CancellationSignal it returns goes to CoroutinesRoom.execute, which cancels it if
        // the coroutine is cancelled.
        CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 1, newsId);
        // false means a plain read, with no transaction opened around the Callable.
        return androidx.room.CoroutinesRoom.execute(this.database, false, bindArgsAndSignal, new Callable() {
            @Override
            public final Object call() throws Exception {
                // maybeCopy is false, so the cursor is read live and must be closed in the finally
                // block.
                Cursor query = androidx.room.util.DBUtil.query(CommentDaoImpl.this.database, statement, false, null);
                try {
                    // Columns are found by name once, before the loop, because SELECT * fixes no
                    // order. A renamed or missing column makes getColumnIndexOrThrow throw, and
                    // the finally block still runs.
                    int symbolColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int symbolColumnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recommend_id");
                    int symbolColumnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "reply_id");
                    int symbolColumnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "show");
                    int symbolColumnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "like");
                    // Sized to the row count up front. Zero rows skip the loop and return this
                    // empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long rowNewsId = query.getLong(symbolColumnIndex);
                        long rowRecommendId = query.getLong(symbolColumnIndex2);
                        long rowReplyId = query.getLong(symbolColumnIndex3);
                        int show = query.getInt(symbolColumnIndex4);
                        // Argument order is news_id, recommend_id, reply_id, show, like, matching
                        // the reads above.
                        arrayList.add(new CommentRecord(rowNewsId, rowRecommendId, rowReplyId, show, query.getInt(symbolColumnIndex5)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same mapping as getCommentsByNews, narrowed to rows matching both ids. For example, (5, 9)
     * returns only rows with news_id 5 and recommend_id 9.
     */
    @Override
    public final Object getCommentsPage(long newsId, long recommendId, kotlin.coroutines.Continuation<? super List<CommentRecord>> continuation) {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=?", 2);
        // Index 1 is bound directly. Index 2, the last placeholder, goes through the helper that
        // also yields the CancellationSignal.
        statement.bindLong(1, newsId);
        CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 2, recommendId);
        return androidx.room.CoroutinesRoom.execute(this.database, false, bindArgsAndSignal, new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor query = androidx.room.util.DBUtil.query(CommentDaoImpl.this.database, statement, false, null);
                try {
                    int symbolColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int symbolColumnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recommend_id");
                    int symbolColumnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "reply_id");
                    int symbolColumnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "show");
                    int symbolColumnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "like");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long rowNewsId = query.getLong(symbolColumnIndex);
                        long rowRecommendId = query.getLong(symbolColumnIndex2);
                        long rowReplyId = query.getLong(symbolColumnIndex3);
                        int show = query.getInt(symbolColumnIndex4);
                        arrayList.add(new CommentRecord(rowNewsId, rowRecommendId, rowReplyId, show, query.getInt(symbolColumnIndex5)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Adds reply_id to the filter, so a row must match all three ids. Indices 1 and 2 are bound
     * directly and index 3 through the helper.
     */
    @Override
    public final Object getCommentsByUser(long newsId, long recommendId, long replyId, kotlin.coroutines.Continuation<? super List<CommentRecord>> continuation) {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?", 3);
        statement.bindLong(1, newsId);
        statement.bindLong(2, recommendId);
        CancellationSignal bindArgsAndSignal = DbViewUtils.bindArgsAndSignal(statement, 3, replyId);
        return androidx.room.CoroutinesRoom.execute(this.database, false, bindArgsAndSignal, new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor query = androidx.room.util.DBUtil.query(CommentDaoImpl.this.database, statement, false, null);
                try {
                    int symbolColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "news_id");
                    int symbolColumnIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "recommend_id");
                    int symbolColumnIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "reply_id");
                    int symbolColumnIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "show");
                    int symbolColumnIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "like");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long rowNewsId = query.getLong(symbolColumnIndex);
                        long rowRecommendId = query.getLong(symbolColumnIndex2);
                        long rowReplyId = query.getLong(symbolColumnIndex3);
                        int show = query.getInt(symbolColumnIndex4);
                        arrayList.add(new CommentRecord(rowNewsId, rowRecommendId, rowReplyId, show, query.getInt(symbolColumnIndex5)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Saves one record and resumes the continuation with Unit. A record that collides on a unique
     * key replaces the stored row.
     */
    @Override
    public final Object insertComment(CommentRecord commentRecord, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // true asks CoroutinesRoom to run the Callable in a transaction context; the Callable
        // still opens its own transaction below.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, endTransaction in finally
                // rolls the insert back, and the exception reaches the caller.
                database.beginTransaction();
                try {
                    insertAdapter.insert(commentRecord);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
