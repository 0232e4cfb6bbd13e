/*
 * Room migration from schema version 29 to 30 that only creates the localization_tag_news table
 * and leaves existing tables and rows untouched.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class LocalizationTagMigration extends Migration {
    public LocalizationTagMigration() {
        super(29, 30);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS keeps a rerun harmless. The columns and constraints must match the entity
        // exactly, or Room's schema check fails when the database opens.
        database.execSQL("CREATE TABLE IF NOT EXISTS `localization_tag_news` (`news_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `recommend` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
    }
}
