/*
 * Room migration from schema version 20 to 21. It adds a non-null integer last_read_time column to
 * news, and existing rows get 0.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMigration20To21 extends Migration {
    public NewsMigration20To21() {
        super(20, 21);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportDatabase) {
        supportDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `last_read_time` INTEGER NOT NULL DEFAULT 0");
    }
}
