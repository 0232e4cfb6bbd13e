/*
 * Upgrades schema version 9 to 10 by adding duplicate_show to news. Existing rows get 0, the value
 * getMediaNews keeps, so they stay visible.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMigration9To10 extends Migration {
    public NewsMigration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `news` ADD COLUMN `duplicate_show` INTEGER NOT NULL DEFAULT 0");
    }
}
