package app.news.db;

import androidx.annotation.NonNull;

import i4.Migration;
import l4.SupportSQLiteDatabase;
import m4.FrameworkSQLiteDatabase;

public final class NewsMigration14To15 extends Migration {
    public NewsMigration14To15() {
        super(14, 15);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).C("ALTER TABLE `news` ADD COLUMN `image_size` TEXT NOT NULL DEFAULT ''");
    }
}
