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
import vo.Continuation;

public final class ReadingReportsDao implements ReadingReportsStore {
   public final RoomDatabase db;
   public final ReadingReportsInsertionAdapter insertionAdapter;

   public ReadingReportsDao(final RoomDatabase database) {
      this.db = database;
      this.insertionAdapter = new ReadingReportsInsertionAdapter(database);
   }

   @Override
   public Object insertReadingReport(final ReadingReports report, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.b(this.db, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            ReadingReportsDao.this.db.c();

            try {
               ReadingReportsDao.this.insertionAdapter.f(report);
               ReadingReportsDao.this.db.r();
               return Unit.a;
            } finally {
               ReadingReportsDao.this.db.n();
            }
         }
      }, continuation);
   }

   @Override
   public Object getReadingReport(long newsId, Continuation<? super ReadingReports> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reading_reports WHERE news_id =? limit 1", 1);
      CancellationSignal signal = DbViewUtils.bindArgsAndSignal(query, 1, newsId);
      return CoroutinesRoom.a(this.db, signal, new Callable<ReadingReports>() {
         @Override
         public ReadingReports call() throws Exception {
            Cursor cursor = DBUtil.b(ReadingReportsDao.this.db, query);

            ReadingReports report;
            try {
               int newsIdIndex = CursorUtil.a(cursor, "news_id");
               int idIndex = CursorUtil.a(cursor, "id");
               if (cursor.moveToFirst()) {
                  long storedNewsId = cursor.getLong(newsIdIndex);
                  report = new ReadingReports(storedNewsId);
                  report.setId(cursor.getLong(idIndex));
               } else {
                  report = null;
               }
            } finally {
               cursor.close();
               query.e();
            }
            return report;
         }
      }, continuation);
   }
}
