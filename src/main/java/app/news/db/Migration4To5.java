package app.news.db;

import androidx.annotation.NonNull;

import a4.IntHashCombiner;
import i4.Migration;
import l4.SupportSQLiteDatabase;
import m4.FrameworkSQLiteDatabase;

public final class Migration4To5 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkSQLiteDatabase frameworkDatabase = (FrameworkSQLiteDatabase) database;
        IntHashCombiner.execAll(frameworkDatabase, "ALTER TABLE `news` ADD COLUMN `is_shown` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `newest_news` ADD COLUMN `is_hot` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `newest_news` ADD COLUMN `is_show` INTEGER NOT NULL DEFAULT 0", "CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
    }

    public Migration4To5() {
        super(4, 5);
    }
}
