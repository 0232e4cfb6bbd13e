/*
 * Implements top news data access on Room: each method wraps its work in a Callable that
 * CoroutinesRoom.execute runs away from the caller, resuming the Continuation when done. Writes go
 * through an insertion adapter for batches of TopNews and through two shared statements, one
 * emptying top_news and one resetting its id counter. Every method opens its own transaction and,
 * where a shared statement is used, releases it in finally after the transaction ends.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopNewsDao2 implements TopNewsDao {
    /**
     * Database that all adapters are built on; its transactions wrap each write.
     */
    public final RoomDatabase database;
    /**
     * Writes TopNews rows with INSERT OR REPLACE, turning id 0 into a new id.
     */
    public final TopNewsInsertAdapter insertAdapter;
    /**
     * Shared statement that empties top_news; clearTopNews runs it.
     */
    public final DeleteAllTopNewsQuery deleteAllAdapter;
    /**
     * Shared statement that resets the top_news counter in sqlite_sequence; deleteExpiredTopNews
     * runs it.
     */
    public final ResetTopNewsSequenceQuery resetSequenceAdapter;

    @Override
    public final Object insertTopNews(final List<TopNews> topNews, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // One transaction covers the whole list, so if any item fails none is written; an
                // empty list commits with no rows.
                database.beginTransaction();
                try {
                    insertAdapter.insert(topNews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearTopNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Clears rows but not the id counter; deleteExpiredTopNews resets that, after
                // which ids restart at 1.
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
    public final Object deleteExpiredTopNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Runs only the counter reset, so no top_news rows are removed by this method.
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

    /**
     * Only wires the adapters to the database; each one prepares its statement on first acquire or
     * insert.
     */
    public TopNewsDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new TopNewsInsertAdapter(roomDatabase);
        this.deleteAllAdapter = new DeleteAllTopNewsQuery(roomDatabase);
        this.resetSequenceAdapter = new ResetTopNewsSequenceQuery(roomDatabase);
    }
}
