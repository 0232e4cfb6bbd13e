/*
 * Moves the schema from version 7 to 8 by adding push_shown (integer, default 0) and thumbnail_url
 * (text, default empty) to news; these defaults fill in the existing rows.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration7To8 extends androidx.room.migration.Migration {
  public Migration7To8() {
    super(7, 8);
  }

  @Override
  public final void migrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
    androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = db;
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
  }
}
