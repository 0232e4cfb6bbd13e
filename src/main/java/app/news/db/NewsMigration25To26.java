/*
 * Room migration from schema version 25 to 26, run once when an installed database at version 25
 * is opened by code expecting 26. It adds an area_list column to news and creates the city_news
 * and push_news_record tables.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMigration25To26 extends Migration {
    public NewsMigration25To26() {
        super(25, 26);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase frameworkDatabase = database;
        // SQLite rejects ADD COLUMN with NOT NULL unless a default is given, so the DEFAULT clause
        // is what lets existing news rows take the new column.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `area_list` TEXT NOT NULL DEFAULT ''");
        // IF NOT EXISTS keeps the statement from failing if the table is already present.
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
