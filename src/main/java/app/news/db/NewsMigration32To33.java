/*
 * Room runs migrate when upgrading a version-32 database to 33. Each ALTER adds a NOT NULL column,
 * so the DEFAULT fills existing rows.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema 32 -> 33: adds the media type and the push data id columns.
public final class NewsMigration32To33 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportDatabase) {
        SupportSQLiteDatabase frameworkDatabase = supportDatabase;
        frameworkDatabase.execSQL("ALTER TABLE `news_media` ADD COLUMN `media_type` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `data_id` TEXT NOT NULL DEFAULT ''");
    }

    public NewsMigration32To33() {
        // These are the start and end versions Room matches.
        super(32, 33);
    }
}
