/*
 * Moves the schema from version 13 to 14: news gains a non-null area_keywords text column that
 * defaults to the empty string, and an offline_news table with an autoincrementing id is created
 * if it is missing.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration13To14 extends androidx.room.migration.Migration {
  public Migration13To14() {
    super(13, 14);
  }

  @Override
  public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
    androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = db;
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `area_keywords` TEXT NOT NULL DEFAULT ''");
    frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
