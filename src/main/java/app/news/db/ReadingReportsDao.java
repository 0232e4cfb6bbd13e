/*
 * Room data access for the reading_reports table, run as suspending calls through CoroutinesRoom.
 * Inserts go through the shared insertion adapter inside an explicit transaction. Lookups by news
 * id build a pooled query, read at most one row into a ReadingReports, and release the query
 * afterwards.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.ReadingReports;

import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReadingReportsDao implements ReadingReportDao {
   public final RoomDatabase db;
   public final ReadingReportsInsertionAdapter insertionAdapter;

   public ReadingReportsDao(final RoomDatabase database) {
      this.db = database;
      this.insertionAdapter = new ReadingReportsInsertionAdapter(database);
   }

   @Override
   public Object insertReadingReport(final ReadingReports report, Continuation<? super Unit> continuation) {
      // The true flag asks CoroutinesRoom to run the callable as a transaction-bound write off the
      // calling thread, resuming the continuation with Unit.
      return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally block rolls the insert back instead of committing it.
            ReadingReportsDao.this.db.beginTransaction();

            try {
               ReadingReportsDao.this.insertionAdapter.insert(report);
               ReadingReportsDao.this.db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ReadingReportsDao.this.db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object getReadingReport(long newsId, Continuation<? super ReadingReports> continuation) {
      // The query is taken from Room's pool with one argument slot for the news id; LIMIT 1
      // returns a single row even when several share that news id.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reading_reports WHERE news_id =? limit 1", 1);
      CancellationSignal signal = DbViewUtils.bindArgsAndSignal(query, 1, newsId);
      // Passing the signal lets the running query be cancelled along with the coroutine.
      return CoroutinesRoom.execute(this.db, false, signal, new Callable<ReadingReports>() {
         @Override
         public ReadingReports call() throws Exception {
            Cursor cursor = DBUtil.query(ReadingReportsDao.this.db, query, false, null);

            ReadingReports report;
            try {
               int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               // With no matching row the cursor is empty, and the method returns null rather than
               // throwing.
               if (cursor.moveToFirst()) {
                  long storedNewsId = cursor.getLong(newsIdIndex);
                  report = new ReadingReports(storedNewsId);
                  report.setId(cursor.getLong(idIndex));
               } else {
                  report = null;
               }
            } finally {
               // Closing the cursor and releasing the pooled query happen in finally, so both run
               // even when a column lookup throws.
               cursor.close();
               query.release();
            }
            return report;
         }
      }, continuation);
   }
}
