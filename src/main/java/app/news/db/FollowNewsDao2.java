/*
 * Implements the follow-news DAO on Room, with each operation wrapped in a Callable that
 * CoroutinesRoom.execute runs for a suspending caller, inside an explicit transaction. Inserts go
 * through one insertion adapter. The clear, the per-media delete and the sequence reset each
 * borrow a shared statement, execute it, and return it after the transaction ends. All helpers are
 * built once in the constructor from the same database and reused by every call.
 */
package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowNewsDao2 implements FollowNewsDao {
    public final RoomDatabase __db;
    public final FollowNewsInsertAdapter __insertAdapterOfFollowNews;
    public final FollowNewsDeleteAllStatement __preparedStmtOfClearFollowNews;
    public final FollowNewsDeleteByMediaStatement __preparedStmtOfDeleteFollowNews;
    /**
     * Holds the sqlite_sequence reset statement for follow_news; deleteExpiredFollowNews is its
     * only user in this class.
     */
    public final FollowNewsResetSequenceStatement __preparedStmtOfDeleteExpiredFollowNews;

    public FollowNewsDao2(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFollowNews = new FollowNewsInsertAdapter(__db);
        this.__preparedStmtOfClearFollowNews = new FollowNewsDeleteAllStatement(__db);
        this.__preparedStmtOfDeleteFollowNews = new FollowNewsDeleteByMediaStatement(__db);
        this.__preparedStmtOfDeleteExpiredFollowNews = new FollowNewsResetSequenceStatement(__db);
    }

    /**
     * Writes the whole list in one transaction, so if any row throws, every row of the batch rolls
     * back; an empty list inserts nothing and still commits. The Object result follows the Kotlin
     * suspend convention.
     */
    @Override
    public final Object insertFollowNews(final List<FollowNews> followNews,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Opened before the try, so the finally only ever ends a transaction that was
                // actually begun.
                __db.beginTransaction();
                try {
                    __insertAdapterOfFollowNews.insert(followNews);
                    // Skipped when the insert throws, which makes endTransaction roll the batch
                    // back instead of committing it.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every follow_news row but leaves the table's autoincrement counter as is;
     * deleteExpiredFollowNews is what restarts ids.
     */
    @Override
    public final Object clearFollowNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the try, so if acquire fails no transaction is open; the
                // finally releases it only after endTransaction.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearFollowNews.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearFollowNews.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every row whose media_id equals mediaId, e.g. 12 deletes all follows of media 12; no
     * match deletes nothing and still commits.
     */
    @Override
    public final Object deleteFollowNews(final int mediaId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFollowNews.acquire();
                // Bound on every call because the shared statement can still hold an earlier
                // argument; index 1 is the query's single placeholder.
                _stmt.bindLong(1, mediaId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteFollowNews.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the sequence reset rather than a row delete: no follow_news rows are removed, only the
     * table's sqlite_sequence counter goes to 0.
     */
    @Override
    public final Object deleteExpiredFollowNews(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredFollowNews.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteExpiredFollowNews.release(_stmt);
                }
            }
        }, continuation);
    }
}
