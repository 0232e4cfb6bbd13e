/*
 * Room migration that copies every foryou_news row into a new table whose news_id and group
 * columns default to 0, then drops the old table and renames the new one into its place.
 */
package app.news.db;

import androidx.annotation.NonNull;

/**
 * Schema migration 23 -> 24: rebuilds the foryou_news table, keeping its rows.
 */
public final class ForYouNewsMigration extends androidx.room.migration.Migration {
    public ForYouNewsMigration() {
        super(23, 24);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase supportDatabase) {
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Rows are copied before the drop so none are lost, and id is copied explicitly, so
        // existing rows keep their ids under the AUTOINCREMENT key.
        supportDatabase.execSQL("INSERT INTO `_new_foryou_news` (`news_id`,`group`,`id`) SELECT `news_id`,`group`,`id` FROM `foryou_news`");
        supportDatabase.execSQL("DROP TABLE `foryou_news`");
        supportDatabase.execSQL("ALTER TABLE `_new_foryou_news` RENAME TO `foryou_news`");
    }
}
