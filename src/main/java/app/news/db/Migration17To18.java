/*
 * Moves the Room schema from version 17 to 18 by adding six columns to news, each NOT NULL with a
 * default, so existing rows get 0 or an empty string. SQLite's ADD COLUMN rejects a NOT NULL
 * column without a non-null default. Room also checks the migrated table against the entity
 * schema, so these definitions must match it.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration17To18 extends androidx.room.migration.Migration {
    public Migration17To18() {
        super(17, 18);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
        androidx.sqlite.db.SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `is_web_view` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `article_tags` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `cover_list` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `custom_info` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `hot_tags` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `category_tags` TEXT NOT NULL DEFAULT ''");
    }
}
