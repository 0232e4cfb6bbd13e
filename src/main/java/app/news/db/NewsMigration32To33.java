package app.news.db;

import androidx.annotation.NonNull;

import i4.a_2;
import l4.b_2;
import m4.c_2;

// Schema 32 -> 33: adds the media type and the push data id columns.
public final class NewsMigration32To33 extends a_2 {
    @Override
    public final void a(@NonNull b_2 supportDatabase) {
        c_2 frameworkDatabase = (c_2) supportDatabase;
        frameworkDatabase.C("ALTER TABLE `news_media` ADD COLUMN `media_type` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.C("ALTER TABLE `fcm_push` ADD COLUMN `data_id` TEXT NOT NULL DEFAULT ''");
    }

    public NewsMigration32To33() {
        super(32, 33);
    }
}
