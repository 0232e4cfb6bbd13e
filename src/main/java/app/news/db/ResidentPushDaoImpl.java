/*
 * Implements the resident_push DAO over Room. deleteResidentPush and insertResidentPush each wrap
 * their SQL in a Callable that CoroutinesRoom.execute runs as a suspending call inside a
 * transaction. Statement objects are created once in the constructor and reused across calls. The
 * delete statement is acquired before each use and released after it.
 */
package app.news.db;

import com.telrenia.android.localnews.model.ResidentPush;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ResidentPushDaoImpl implements ResidentPushDao {
    /**
     * Database that all statements and transactions of this DAO run against.
     */
    public final RoomDatabase __db;
    public final ResidentPushInsertAdapter __insertionAdapterOfResidentPush;
    public final ResidentPushMarkShownStatement __preparedStmtOfMarkShown;
    /**
     * Statement that deletes by news_id; it is shared, so each use must acquire it first and
     * release it afterwards.
     */
    private final ResidentPushDeleteStatement __preparedStmtOfDeleteResidentPush;

    public ResidentPushDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResidentPush = new ResidentPushInsertAdapter(__db);
        this.__preparedStmtOfDeleteResidentPush = new ResidentPushDeleteStatement(__db);
        new ResidentPushClearStatement(__db);
        new ResidentPushResetSequenceStatement(__db);
        this.__preparedStmtOfMarkShown = new ResidentPushMarkShownStatement(__db);
        new ResidentPushMarkUnshownStatement(__db);
    }

    @Override
    public Object deleteResidentPush(final long newsId, Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ResidentPushDaoImpl.this.__preparedStmtOfDeleteResidentPush.acquire();
                // Index 1 is the single placeholder in the delete statement; binding happens
                // before beginTransaction and does not itself touch stored rows.
                _stmt.bindLong(1, newsId);
                ResidentPushDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ResidentPushDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // endTransaction runs first, so a failed delete is rolled back. Release then
                    // hands the statement back for later calls, even on failure.
                    ResidentPushDaoImpl.this.__db.endTransaction();
                    ResidentPushDaoImpl.this.__preparedStmtOfDeleteResidentPush.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertResidentPush(final ResidentPush residentPush, Continuation<? super kotlin.Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The explicit transaction nested in CoroutinesRoom's commits the insert only when
                // setTransactionSuccessful is reached.
                ResidentPushDaoImpl.this.__db.beginTransaction();
                try {
                    ResidentPushDaoImpl.this.__insertionAdapterOfResidentPush.insert(residentPush);
                    ResidentPushDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ResidentPushDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }
}
