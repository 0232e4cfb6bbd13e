/*
 * Room migration from schema version 1 to 2. It adds a non-null integer show_flag column to
 * news_media, and existing rows get the value 1.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMediaMigration1To2 extends Migration {
    public NewsMediaMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportDatabase) {
        supportDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }
}
