package app.news.db;

import androidx.annotation.NonNull;

public final class NewsMediaAreaMigration extends i4.a_2 {
    public NewsMediaAreaMigration() {
        super(3, 4);
    }

    @Override
    public final void a(@NonNull l4.b_2 db) {
        m4.c_2 frameworkDatabase = (m4.c_2) db;
        frameworkDatabase.C("ALTER TABLE `news_media` ADD COLUMN `area1` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.C("ALTER TABLE `news_media` ADD COLUMN `area2` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.C("ALTER TABLE `news_media` ADD COLUMN `area3` TEXT NOT NULL DEFAULT ''");
    }
}
