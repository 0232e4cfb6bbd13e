/*
 * Moves the schema from version 16 to 17. It adds hot_comment to news, adds three integer columns
 * to news_media and creates comment_record.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration16To17 extends Migration {
  public Migration16To17() {
    super(16, 17);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, and every
    // existing row takes that default.
    database.execSQL("ALTER TABLE `news` ADD COLUMN `hot_comment` TEXT NOT NULL DEFAULT ''");
    database.execSQL("ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0");
    database.execSQL("ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1");
    database.execSQL("ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0");
    // `show` and `like` are quoted because LIKE is an SQL keyword. The composite primary key
    // allows only one row for each recommend_id and reply_id pair.
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))"
    );
  }
}
