/*
 * Room migration from schema 3 to 4 that adds area1, area2 and area3 text columns to news_media.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class NewsMediaAreaMigration extends androidx.room.migration.Migration {
    public NewsMediaAreaMigration() {
        super(3, 4);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.sqlite.db.SupportSQLiteDatabase frameworkDatabase = db;
        // SQLite only lets a NOT NULL column be added with a non-null default, so existing rows
        // get empty text in all three columns.
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `area1` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `area2` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `area3` TEXT NOT NULL DEFAULT ''");
    }
}
