/*
 * Room migration from schema 33 to 34 that adds a NOT NULL crime_map_report text column to
 * fcm_push, with an empty default.
 */
package app.news.db;

import androidx.annotation.NonNull;

public final class FcmPushCrimeMapMigration extends androidx.room.migration.Migration {
    public FcmPushCrimeMapMigration() {
        super(33, 34);
    }

    @Override
    public final void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `crime_map_report` TEXT NOT NULL DEFAULT ''");
    }
}
