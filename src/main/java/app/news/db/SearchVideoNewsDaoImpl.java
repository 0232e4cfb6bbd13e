/*
 * Implements search_video_news access on a Room database: batch-inserting SearchVideoNews rows and
 * deleting all of them. Each operation runs through CoroutinesRoom.execute inside a transaction,
 * using insert and delete adapters created once in the constructor.
 */
package app.news.db;

import com.telrenia.android.localnews.model.SearchVideoNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SearchVideoNewsDaoImpl implements SearchVideoDao {
    public final androidx.room.RoomDatabase db;
    public final SearchVideoNewsInsertAdapter insertAdapter;
    public final SearchVideoNewsDeleteAllAdapter deleteAllAdapter;

    public SearchVideoNewsDaoImpl(androidx.room.RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new SearchVideoNewsInsertAdapter(__db);
        this.deleteAllAdapter = new SearchVideoNewsDeleteAllAdapter(__db);
        new SearchVideoNewsDeleteByKeyAdapter(__db);
    }

    @Override
    public Object insertSearchVideos(final List<SearchVideoNews> news,
            kotlin.coroutines.Continuation<? super Unit> $completion) {
        // The explicit transaction makes the batch all-or-nothing, while items that conflict with
        // stored rows are skipped by INSERT OR IGNORE rather than aborting it.
        return androidx.room.CoroutinesRoom.execute(db, true, (Callable<Unit>)() -> {
            db.beginTransaction();
            try {
                insertAdapter.insert(news);
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object clearSearchVideos(kotlin.coroutines.Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(db, true, (Callable<Unit>)() -> {
            // Acquired before the transaction and released in finally on every path; the DELETE
            // has no condition, so every row is removed whatever its search_key.
            androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
                deleteAllAdapter.release(_stmt);
            }
        }, $completion);
    }
}
