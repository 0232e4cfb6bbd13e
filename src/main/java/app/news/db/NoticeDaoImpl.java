/*
 * Writes notices in the notice table through Room coroutine calls. The operations are batch
 * insert, delete by id, marking one notice read, and setting notice_flag either for a whole
 * comment or for one comment reply. Each single-statement method acquires its shared statement,
 * binds arguments in placeholder order, and runs it inside a transaction. It then marks success,
 * ends the transaction and releases the statement. The insert adapter and four shared statements
 * are created once in the constructor from the same RoomDatabase and used by every call.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.Notice;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoticeDaoImpl implements NoticeDao {
    /**
     * This is the database every helper was built from, and the transactions opened here cover
     * their statements.
     */
    public final RoomDatabase database;
    public final NoticeInsertAdapter insertAdapter;
    public final NoticeMarkReadStatement markReadStatement;
    public final NoticeUpdateFlagByCommentStatement updateFlagByCommentStatement;
    public final NoticeUpdateFlagByCommentReplyStatement updateFlagByCommentReplyStatement;
    public final NoticeDeleteStatement deleteStatement;

    public NoticeDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new NoticeInsertAdapter(roomDatabase);
        this.markReadStatement = new NoticeMarkReadStatement(roomDatabase);
        this.updateFlagByCommentStatement = new NoticeUpdateFlagByCommentStatement(roomDatabase);
        this.updateFlagByCommentReplyStatement = new NoticeUpdateFlagByCommentReplyStatement(roomDatabase);
        this.deleteStatement = new NoticeDeleteStatement(roomDatabase);
    }

    @Override
    public final Object updateNoticeStatus(long commentId, long replyId, int status, Continuation<? super Unit> continuation) {
        // The flag true asks Room to run the Callable in its transaction context, and the
        // begin/end pair inside nests within it.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = NoticeDaoImpl.this.updateFlagByCommentReplyStatement.acquire();
                // The SQL's placeholder order is notice_flag, comment_id, reply_id, so status is
                // bound first. Example: (100, 7, 2) sets notice_flag to 2 only on notices with
                // comment_id 100 and reply_id 7.
                statement.bindLong(1, (long) status);
                statement.bindLong(2, commentId);
                statement.bindLong(3, replyId);
                NoticeDaoImpl.this.database.beginTransaction();
                try {
                    // If no row matches, the update changes nothing and the transaction still
                    // commits.
                    statement.executeUpdateDelete();
                    // Skipping this mark would make endTransaction roll the update back.
                    NoticeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.database.endTransaction();
                    // The statement is released after the transaction ends, inside finally, so it
                    // returns for reuse even when the update throws.
                    NoticeDaoImpl.this.updateFlagByCommentReplyStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteNotice(long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = NoticeDaoImpl.this.deleteStatement.acquire();
                // The id is the only placeholder. An id that is not stored deletes nothing and
                // still commits.
                statement.bindLong(1, id);
                NoticeDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NoticeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.database.endTransaction();
                    NoticeDaoImpl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateNoticeRead(long commentId, int status, Continuation<? super Unit> continuation) {
        // Sets notice_flag, not is_read, to status on every notice of the comment, whatever its
        // reply_id. Example: (100, 3) sets notice_flag 3 on all rows with comment_id 100.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = NoticeDaoImpl.this.updateFlagByCommentStatement.acquire();
                // status goes to placeholder 1 and commentId to placeholder 2, matching the SQL's
                // order.
                statement.bindLong(1, (long) status);
                statement.bindLong(2, commentId);
                NoticeDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NoticeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.database.endTransaction();
                    NoticeDaoImpl.this.updateFlagByCommentStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearNotice(long id, Continuation<? super Unit> continuation) {
        // Sets is_read to 1 for the notice with this id and leaves the row in place. Calling it
        // again changes nothing further.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = NoticeDaoImpl.this.markReadStatement.acquire();
                statement.bindLong(1, id);
                NoticeDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NoticeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.database.endTransaction();
                    NoticeDaoImpl.this.markReadStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertNotices(List<Notice> notices, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                NoticeDaoImpl.this.database.beginTransaction();
                try {
                    // The batch goes through INSERT OR REPLACE, so a notice that conflicts with a
                    // stored row replaces it. The enclosing transaction commits the batch as one
                    // unit or rolls it back.
                    NoticeDaoImpl.this.insertAdapter.insert(notices);
                    NoticeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NoticeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
