/*
 * Moves the schema from version 5 to 6: it adds the headlines_news table and rebuilds news with a
 * new column layout. SQLite cannot change column definitions in place, so the rebuild creates
 * _new_news, copies each listed column across, drops the old table and renames the copy; the steps
 * only work in this order.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase frameworkDatabase = database;
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        // Text columns gain empty-string defaults, full_content alone stays nullable, and id
        // becomes an AUTOINCREMENT primary key.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Ids are copied unchanged so rows keep their identity; if the old table lacks any listed
        // column, this statement fails and the migration throws.
        frameworkDatabase.execSQL("INSERT INTO `_new_news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`id`) SELECT `news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`id` FROM `news`");
        // The drop comes only after the copy, so a failed copy never reaches it and the old data
        // stays.
        frameworkDatabase.execSQL("DROP TABLE `news`");
        // The rename gives the copy the old name, so queries on news see the new layout.
        frameworkDatabase.execSQL("ALTER TABLE `_new_news` RENAME TO `news`");
    }

    public Migration5To6() {
        super(5, 6);
    }
}
