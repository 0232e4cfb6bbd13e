/*
 * Moves the schema from version 8 to 9: news gains a non-null topic_id text column that defaults
 * to empty, and a topic_news table keyed by news_id is created if it is absent.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration8To9 extends androidx.room.migration.Migration {
  public Migration8To9() {
    super(8, 9);
  }

  @Override
  public final void migrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
    androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = db;
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `topic_id` TEXT NOT NULL DEFAULT ''");
    frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
  }
}
