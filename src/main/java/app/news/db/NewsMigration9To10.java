package app.news.db;

import androidx.annotation.NonNull;

import i4.Migration;
import l4.SupportSQLiteDatabase;
import m4.FrameworkSQLiteDatabase;

public final class NewsMigration9To10 extends Migration {
    public NewsMigration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).C("ALTER TABLE `news` ADD COLUMN `duplicate_show` INTEGER NOT NULL DEFAULT 0");
    }
}
