/*
 * Upgrades the Room schema from version 24 to 25 by adding two integer columns to the news table.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration24To25 extends androidx.room.migration.Migration {
    public Migration24To25() {
        super(24, 25);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase = db;
        // SQLite needs a default when adding a NOT NULL column, so every existing row receives 0
        // in both columns.
        supportSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `content_type` INTEGER NOT NULL DEFAULT 0");
        supportSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `show_fragment` INTEGER NOT NULL DEFAULT 0");
    }
}
