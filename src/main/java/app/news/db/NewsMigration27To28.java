/*
 * Upgrades the Room database from schema version 27 to 28. migrate adds five columns to the news
 * table and creates six tables if they are absent: fcm_push, local_push, reading_reports,
 * push_config, election_schedule and relate_news.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class NewsMigration27To28 extends androidx.room.migration.Migration {
    public NewsMigration27To28() {
        // The pair 27, 28 tells Room that this migration applies only to a database at version 27
        // that is being opened at version 28.
        super(27, 28);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase supportDatabase) {
        androidx.sqlite.db.SupportSQLiteDatabase database = supportDatabase;
        // SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only with a non-null default,
        // so each added column carries one, and every existing news row receives 0 or an empty
        // string.
        database.execSQL("ALTER TABLE `news` ADD COLUMN `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `news` ADD COLUMN `news_source_title` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `news` ADD COLUMN `day_time` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `news` ADD COLUMN `description` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `news` ADD COLUMN `similarity_flag` INTEGER NOT NULL DEFAULT 0");
        // CREATE TABLE IF NOT EXISTS leaves a table with the same name untouched, while the ADD
        // COLUMN statements above fail if the column already exists. Room checks the resulting
        // tables against its expected schema, so these definitions must match the entities
        // exactly.
        database.execSQL("CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_status` INTEGER NOT NULL DEFAULT 0, `show_expire` INTEGER NOT NULL DEFAULT 0)");
        // local_push, reading_reports and relate_news each hold only a news_id beside an
        // auto-increment id, so the schema does not stop repeated rows for the same news_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
    }
}
