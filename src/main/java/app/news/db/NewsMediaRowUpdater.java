/*
 * Runs one update through the shared statement in the database's mediaRowUpdateStatement field,
 * binding type to parameter 1 and id to parameter 2, inside a transaction, and returns Unit. The
 * constructor always sets type to 1, so each call binds 1 and the given id.
 */
package app.news.db;

import java.util.concurrent.Callable;

import com.telrenia.android.localnews.db.NewsDatabase;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsMediaRowUpdater implements Callable<Unit> {
    public final NewsDatabase database;
    public final long id;
    public final int type;

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement statement = database.mediaRowUpdateStatement.acquire();
        statement.bindLong(1, type);
        statement.bindLong(2, id);
        // The statement is bound before the transaction opens. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        database.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.__db.endTransaction();
            // The statement is released even on failure, so the shared instance can be acquired
            // again by the next caller.
            database.mediaRowUpdateStatement.release(statement);
        }
    }

    public NewsMediaRowUpdater(NewsDatabase newsDatabase, long id) {
        this.database = newsDatabase;
        this.type = 1;
        this.id = id;
    }
}
