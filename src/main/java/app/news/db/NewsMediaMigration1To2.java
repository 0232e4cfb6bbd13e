package app.news.db;

import androidx.annotation.NonNull;

import i4.a_2;
import l4.b_2;
import m4.c_2;

public final class NewsMediaMigration1To2 extends a_2 {
    public NewsMediaMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void a(@NonNull b_2 supportDatabase) {
        ((c_2) supportDatabase).C("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }
}
