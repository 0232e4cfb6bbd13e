package app.news.db;

import androidx.annotation.NonNull;

/** Schema migration from version 21 to 22: adds the `group` column to `foryou_news`. */
public final class AddGroupColumnMigration extends i4.a_2 {
    public AddGroupColumnMigration() {
        super(21, 22);
    }

    @Override
    public void a(@NonNull l4.b_2 database) {
        ((m4.c_2) database).C("ALTER TABLE `foryou_news` ADD COLUMN `group` INTEGER NOT NULL DEFAULT 0");
    }
}
