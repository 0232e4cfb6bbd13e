/*
 * Binds a ReadingReports to the insert statement that the DAO runs. The statement overwrites a
 * conflicting row instead of failing.
 */
package app.news.db;

import com.telrenia.android.localnews.model.ReadingReports;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReadingReportsInsertionAdapter extends EntityInsertionAdapter<ReadingReports> {
   public ReadingReportsInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, ReadingReports report) {
      statement.bindLong(1, report.getNewsId());
      statement.bindLong(2, report.getId());
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL. For example, a report with news id 7 and id 0 is
      // written as (7, NULL).
      return "INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
   }
}
