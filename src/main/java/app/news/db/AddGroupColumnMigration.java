package app.news.db;

import androidx.annotation.NonNull;

/** Schema migration from version 21 to 22: adds the `group` column to `foryou_news`. */
public final class AddGroupColumnMigration extends androidx.room.migration.Migration {
    public AddGroupColumnMigration() {
        super(21, 22);
    }

    @Override
    public void migrate(@NonNull androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `foryou_news` ADD COLUMN `group` INTEGER NOT NULL DEFAULT 0");
    }
}
