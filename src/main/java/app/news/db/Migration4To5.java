/*
 * Moves the schema from version 4 to 5 by adding three integer flag columns to existing tables and
 * creating the foryou_news table keyed by news_id.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase frameworkDatabase = database;
        // SQLite needs a default to add a NOT NULL column, and every existing row gets 0.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `is_shown` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `newest_news` ADD COLUMN `is_hot` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `newest_news` ADD COLUMN `is_show` INTEGER NOT NULL DEFAULT 0");
        // IF NOT EXISTS lets this step succeed when the table is already present.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
    }

    public Migration4To5() {
        super(4, 5);
    }
}
