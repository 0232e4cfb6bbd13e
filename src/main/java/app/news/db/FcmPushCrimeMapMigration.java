package app.news.db;

import androidx.annotation.NonNull;

public final class FcmPushCrimeMapMigration extends i4.a_2 {
    public FcmPushCrimeMapMigration() {
        super(33, 34);
    }

    @Override
    public final void a(@NonNull l4.b_2 db) {
        ((m4.c_2) db).C("ALTER TABLE `fcm_push` ADD COLUMN `crime_map_report` TEXT NOT NULL DEFAULT ''");
    }
}
