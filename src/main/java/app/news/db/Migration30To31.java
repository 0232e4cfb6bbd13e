/*
 * Moves the schema from version 30 to 31 in one pass: it adds columns to three existing tables,
 * creates four new tables and rebuilds search_news with an auto-increment id and a unique index on
 * search_key plus link_url.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

/**
 * 数据库结构变化
 */
public final class Migration30To31 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportDatabase) {
        SupportSQLiteDatabase supportSQLiteDatabase = supportDatabase;
        // Each added column carries a default so that existing rows get a value, and
        // need_reporting is the only one left nullable.
        supportSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `collection_count` INTEGER NOT NULL DEFAULT 0");
        supportSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `need_reporting` INTEGER DEFAULT 0");
        supportSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `obj_type` INTEGER NOT NULL DEFAULT 0");
        supportSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `is_short_video` TEXT NOT NULL DEFAULT '0'");
        supportSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `media_id` INTEGER NOT NULL DEFAULT 0");
        supportSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `from_user_id` INTEGER NOT NULL DEFAULT 0");
        // IF NOT EXISTS lets these creates succeed even when a table of that name is already
        // present.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `media_news_v2` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `favor_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `search_video_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The id is not copied, so SQLite assigns fresh ids to the moved rows; a NULL search_key
        // or link_url in the old table would break the NOT NULL rule and abort the insert.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        supportSQLiteDatabase.execSQL("INSERT INTO `_new_search_news` (`news_id`,`search_key`,`link_url`) SELECT `news_id`,`search_key`,`link_url` FROM `search_news`");
        // The old table must be dropped before the rename so that the name search_news is free.
        supportSQLiteDatabase.execSQL("DROP TABLE `search_news`");
        supportSQLiteDatabase.execSQL("ALTER TABLE `_new_search_news` RENAME TO `search_news`");
        // The index is built after the copy, so duplicate search_key and link_url pairs among the
        // moved rows make this statement fail.
        supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)");
    }

    /**
     * Registers this migration for the step from version 30 to 31.
     */
    public Migration30To31() {
        super(30, 31);
    }
}
