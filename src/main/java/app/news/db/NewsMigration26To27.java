/*
 * Moves the Room schema from version 26 to 27. It adds four columns to `news` and one to
 * `push_news_record`, then creates the `election_news` and `notice` tables, all on the database
 * handle Room passes in.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMigration26To27 extends Migration {
    public NewsMigration26To27() {
        // Room applies this step only when it opens a database stored at version 26 under a schema
        // that declares version 27.
        super(26, 27);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // This statement is built first but run after the four `news` changes, so those five
        // column additions still come before any table creation.
        String addBadgeShownColumn = "ALTER TABLE `push_news_record` ADD COLUMN `badge_shown` INTEGER NOT NULL DEFAULT 0";
        SupportSQLiteDatabase frameworkDatabase = database;
        // Each NOT NULL column added here carries a default, which SQLite requires for ADD COLUMN
        // so that rows already present get a value.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `summary` TEXT NOT NULL DEFAULT \'\'");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `obj_type` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `user_content` TEXT NOT NULL DEFAULT \'\'");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `election_content` TEXT NOT NULL DEFAULT \'\'");
        frameworkDatabase.execSQL(addBadgeShownColumn);
        // IF NOT EXISTS turns this into a no-op when the table is already there, so a rerun does
        // not fail.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike `election_news`, the key `id` here is a plain INTEGER primary key with no
        // AUTOINCREMENT, and `news_img` is the only column that may hold NULL.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT \'\', `news_title` TEXT NOT NULL DEFAULT \'\', `from_user_name` TEXT NOT NULL DEFAULT \'\', `from_user_head_url` TEXT NOT NULL DEFAULT \'\', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        return;
    }
}
