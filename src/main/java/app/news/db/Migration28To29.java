/*
 * Upgrades a Room database from schema version 28 to 29. It first adds a non-null text column
 * requestId to news, and existing rows take the empty-string default. It then replaces fcm_push
 * with a copy that declares every column's type and default. The copy is created under a temporary
 * name, filled with every old row, the old table is dropped and the copy takes its name. Each step
 * needs the one before it, so the statements must run in this order.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration28To29 extends Migration {
    public Migration28To29() {
        // Room uses this start and end version to pick the migration when a database stored at
        // version 28 is opened by code that expects version 29.
        super(28, 29);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
        // fcm_push is rebuilt under a temporary name, its rows copied over, then renamed back
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `requestId` TEXT NOT NULL DEFAULT ''");
        // Every column except id has a NOT NULL default, and id stays the autoincrement primary
        // key.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '0', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_status` INTEGER NOT NULL DEFAULT 0, `show_expire` INTEGER NOT NULL DEFAULT 0)");
        // id is copied explicitly, so each row keeps its existing key. Every listed column must
        // already exist in the old fcm_push, otherwise this statement fails and the migration
        // throws.
        frameworkSQLiteDatabase.execSQL("INSERT INTO `_new_fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`id`,`screen_status`,`show_expire`) SELECT `notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`id`,`screen_status`,`show_expire` FROM `fcm_push`");
        // The old table goes first because the rename needs the name fcm_push to be free.
        frameworkSQLiteDatabase.execSQL("DROP TABLE `fcm_push`");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `_new_fcm_push` RENAME TO `fcm_push`");
    }
}
