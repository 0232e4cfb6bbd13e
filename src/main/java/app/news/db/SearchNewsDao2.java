/*
 * Room data-access object for search_news offering two writes: insert a list of SearchNews and
 * delete every row. Both run through CoroutinesRoom.execute with inTransaction true and wrap their
 * statement in a database transaction. They use helpers built in the constructor on the same
 * RoomDatabase.
 */
package app.news.db;

import com.telrenia.android.localnews.model.SearchNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchNewsDao2 implements SearchNewsDao {
    public final RoomDatabase database;
    public final SearchNewsDeleteAll deleteAllAdapter;
    public final SearchNewsInsertionAdapter insertionAdapter;

    public SearchNewsDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new SearchNewsInsertionAdapter(roomDatabase);
        this.deleteAllAdapter = new SearchNewsDeleteAll(roomDatabase);
        new SearchNewsDeleteByKey(roomDatabase);
    }

    @Override
    public final Object insertSearchNews(final List<SearchNews> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SearchNewsDao2.this.database.beginTransaction();
                try {
                    // The whole list goes in one transaction. An exception skips
                    // setTransactionSuccessful, and endTransaction then rolls back every row of
                    // the batch.
                    SearchNewsDao2.this.insertionAdapter.insert(list);
                    SearchNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchNewsDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearSearchNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it returns to its helper even when the delete throws. Unlike
                // the headlines clear, no sequence counter is reset.
                SupportSQLiteStatement acquire = SearchNewsDao2.this.deleteAllAdapter.acquire();
                SearchNewsDao2.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    SearchNewsDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SearchNewsDao2.this.database.endTransaction();
                    SearchNewsDao2.this.deleteAllAdapter.release(acquire);
                }
            }
        }, continuation);
    }
}
