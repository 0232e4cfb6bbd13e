package app.news.db;

import androidx.annotation.NonNull;

public final class Migration24To25 extends i4.a_2 {
    public Migration24To25() {
        super(24, 25);
    }

    @Override
    public final void a(@NonNull l4.b_2 db) {
        m4.c_2 supportSQLiteDatabase = (m4.c_2) db;
        supportSQLiteDatabase.C("ALTER TABLE `news` ADD COLUMN `content_type` INTEGER NOT NULL DEFAULT 0");
        supportSQLiteDatabase.C("ALTER TABLE `news` ADD COLUMN `show_fragment` INTEGER NOT NULL DEFAULT 0");
    }
}
