package app.news.db;

import androidx.annotation.NonNull;

import i4.a_2;
import l4.b_2;
import m4.c_2;

public final class NewsMigration19To20 extends a_2 {
    public NewsMigration19To20() {
        super(19, 20);
    }

    @Override
    public final void a(@NonNull b_2 supportDatabase) {
        ((c_2) supportDatabase).C("ALTER TABLE `news` ADD COLUMN `commentator_list` TEXT NOT NULL DEFAULT ''");
    }
}
