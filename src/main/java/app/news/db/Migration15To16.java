/*
 * Moves the schema from version 15 to 16 by creating two tables, detail_news_req_record and
 * top_news. Each has a NOT NULL news_id and an autoincrementing id. IF NOT EXISTS lets this step
 * run without error on a database that already has either table.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration15To16 extends Migration {
  public Migration15To16() {
    super(15, 16);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // type is NOT NULL with an empty-string default, so inserts that leave it out still succeed.
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    );
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    );
  }
}
