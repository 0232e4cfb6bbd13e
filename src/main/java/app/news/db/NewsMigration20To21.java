package app.news.db;

import androidx.annotation.NonNull;

import i4.a_2;
import l4.b_2;
import m4.c_2;

public final class NewsMigration20To21 extends a_2 {
    public NewsMigration20To21() {
        super(20, 21);
    }

    @Override
    public final void a(@NonNull b_2 supportDatabase) {
        ((c_2) supportDatabase).C("ALTER TABLE `news` ADD COLUMN `last_read_time` INTEGER NOT NULL DEFAULT 0");
    }
}
