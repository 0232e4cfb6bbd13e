/*
 * Room migration from schema version 19 to 20. It adds a non-null text commentator_list column to
 * news, and existing rows get an empty string.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMigration19To20 extends Migration {
    public NewsMigration19To20() {
        super(19, 20);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportDatabase) {
        supportDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `commentator_list` TEXT NOT NULL DEFAULT ''");
    }
}
