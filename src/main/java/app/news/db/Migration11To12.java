/*
 * Moves the schema from version 11 to 12 by adding share_count, is_liked and read_count to news as
 * non-null integers.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration11To12 extends androidx.room.migration.Migration {
  public Migration11To12() {
    super(11, 12);
  }

  @Override
  public final void migrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase db) {
    androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = db;
    // SQLite requires a default when a NOT NULL column is added, so every existing row starts at
    // 0.
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `share_count` INTEGER NOT NULL DEFAULT 0");
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `is_liked` INTEGER NOT NULL DEFAULT 0");
    frameworkDb.execSQL("ALTER TABLE `news` ADD COLUMN `read_count` INTEGER NOT NULL DEFAULT 0");
  }
}
