/*
 * Upgrades the schema from version 22 to 23. The news and news_media tables each gain one column
 * with a default. The preference_news, follow_news, headlines_news and topic_news tables are
 * rebuilt so that each gains an autoincrement integer id primary key, and their existing rows are
 * copied across.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class Migration22To23 extends androidx.room.migration.Migration {
    public Migration22To23() {
        super(22, 23);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.sqlite.db.SupportSQLiteDatabase frameworkDatabase = db;
        // NOT NULL columns added to tables that already have rows need a DEFAULT, so each existing
        // news row gets res_id 0 and each news_media row gets an empty language.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `language` TEXT NOT NULL DEFAULT ''");
        // SQLite's ALTER TABLE cannot add a primary key, so each table is rebuilt in four steps:
        // create a temp table, copy, drop, rename. The copy must come before the drop or the rows
        // are lost, and the rename works only once the old name is free.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        // Only the listed columns move across; id is left out, so copied rows bring no id of their
        // own from the old table.
        frameworkDatabase.execSQL("INSERT INTO `_new_preference_news` (`news_id`,`category_id`,`category_name`) SELECT `news_id`,`category_id`,`category_name` FROM `preference_news`");
        frameworkDatabase.execSQL("DROP TABLE `preference_news`");
        frameworkDatabase.execSQL("ALTER TABLE `_new_preference_news` RENAME TO `preference_news`");
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        frameworkDatabase.execSQL("INSERT INTO `_new_follow_news` (`news_id`,`media_id`) SELECT `news_id`,`media_id` FROM `follow_news`");
        frameworkDatabase.execSQL("DROP TABLE `follow_news`");
        frameworkDatabase.execSQL("ALTER TABLE `_new_follow_news` RENAME TO `follow_news`");
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        frameworkDatabase.execSQL("INSERT INTO `_new_headlines_news` (`news_id`) SELECT `news_id` FROM `headlines_news`");
        frameworkDatabase.execSQL("DROP TABLE `headlines_news`");
        frameworkDatabase.execSQL("ALTER TABLE `_new_headlines_news` RENAME TO `headlines_news`");
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_topic_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        frameworkDatabase.execSQL("INSERT INTO `_new_topic_news` (`news_id`) SELECT `news_id` FROM `topic_news`");
        frameworkDatabase.execSQL("DROP TABLE `topic_news`");
        frameworkDatabase.execSQL("ALTER TABLE `_new_topic_news` RENAME TO `topic_news`");
    }
}
