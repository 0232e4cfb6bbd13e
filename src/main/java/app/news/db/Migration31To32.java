/*
 * Room migration from schema version 31 to 32. It adds columns to news, push_news_record,
 * fcm_push, local_push and push_config, then creates the resident_push table. The statements run
 * one after another on the database Room passes to migrate, and none of them reads existing data.
 * Old rows simply take the default declared for each new column.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration31To32 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportDatabase) {
        SupportSQLiteDatabase frameworkSQLiteDatabase = supportDatabase;
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null DEFAULT is given, and that
        // default also fills existing rows: every old news row gets push_type 0 and event_id ''.
        // ADD COLUMN throws if the column is already present, so these steps expect a version-31
        // table without them.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `push_type` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `event_id` TEXT NOT NULL DEFAULT ''");
        // recommend_type is TEXT, and its default is the string '0', not the number 0.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `recommend_type` TEXT NOT NULL DEFAULT '0'");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `state_name` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `city_name` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `iso` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `title` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `content` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `img_url` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `comment_count` INTEGER NOT NULL DEFAULT 0");
        // Old push_news_record rows get news_type 'image' rather than an empty string.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `news_type` TEXT NOT NULL DEFAULT 'image'");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `media_name` TEXT NOT NULL DEFAULT ''");
        // like_count and read_count are TEXT columns here and default to ''. fcm_push below
        // defaults its columns of the same names to '0'.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `like_count` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `read_count` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `user_content` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `election_content` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `news_event` TEXT NOT NULL DEFAULT '0'");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `recommend_type` TEXT NOT NULL DEFAULT '0'");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `state_name` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `city_name` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `iso` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `media_name` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `like_count` TEXT NOT NULL DEFAULT '0'");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `read_count` TEXT NOT NULL DEFAULT '0'");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `user_content` TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `election_content` TEXT NOT NULL DEFAULT ''");
        // local_push gains two integer columns, both set to 0 on existing rows.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `local_push` ADD COLUMN `push_type` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `local_push` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_config` ADD COLUMN `langscape_display` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_config` ADD COLUMN `reception_display` INTEGER NOT NULL DEFAULT 0");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `push_config` ADD COLUMN `max_flag` INTEGER NOT NULL DEFAULT 0");
        // Unlike the ALTER statements, IF NOT EXISTS lets this step pass when resident_push
        // already exists. Its id is an AUTOINCREMENT primary key, so SQLite keeps its counter in
        // sqlite_sequence.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `resident_push` (`news_id` INTEGER NOT NULL, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    /**
     * The versions passed to super are the range Room matches this migration against when
     * upgrading a version-31 database.
     */
    public Migration31To32() {
        super(31, 32);
    }
}
