package app.news.db;

import androidx.annotation.NonNull;

import i4.Migration;
import l4.SupportSQLiteDatabase;
import m4.FrameworkSQLiteDatabase;

public final class LocalizationTagMigration extends Migration {
    public LocalizationTagMigration() {
        super(29, 30);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkSQLiteDatabase) database).C("CREATE TABLE IF NOT EXISTS `localization_tag_news` (`news_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `recommend` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
    }
}
