package app.news.db;

import androidx.annotation.NonNull;

/**
 * Schema migration 23 -> 24: rebuilds the foryou_news table, keeping its rows.
 */
public final class ForYouNewsMigration extends i4.a_2 {
    public ForYouNewsMigration() {
        super(23, 24);
    }

    @Override
    public final void a(@NonNull l4.b_2 supportDatabase) {
        a4.q0_2.d((m4.c_2) supportDatabase,
                "CREATE TABLE IF NOT EXISTS `_new_foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "INSERT INTO `_new_foryou_news` (`news_id`,`group`,`id`) SELECT `news_id`,`group`,`id` FROM `foryou_news`",
                "DROP TABLE `foryou_news`",
                "ALTER TABLE `_new_foryou_news` RENAME TO `foryou_news`");
    }
}
