package app.news.db;

import androidx.annotation.NonNull;

public final class Migration22To23 extends i4.a_2 {
    public Migration22To23() {
        super(22, 23);
    }

    @Override
    public final void a(@NonNull l4.b_2 db) {
        m4.c_2 frameworkDatabase = (m4.c_2) db;
        a4.q0_2.d(frameworkDatabase, "ALTER TABLE `news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE `news_media` ADD COLUMN `language` TEXT NOT NULL DEFAULT ''",
                "CREATE TABLE IF NOT EXISTS `_new_preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                "INSERT INTO `_new_preference_news` (`news_id`,`category_id`,`category_name`) SELECT `news_id`,`category_id`,`category_name` FROM `preference_news`");
        a4.q0_2.d(frameworkDatabase, "DROP TABLE `preference_news`", "ALTER TABLE `_new_preference_news` RENAME TO `preference_news`",
                "CREATE TABLE IF NOT EXISTS `_new_follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                "INSERT INTO `_new_follow_news` (`news_id`,`media_id`) SELECT `news_id`,`media_id` FROM `follow_news`");
        a4.q0_2.d(frameworkDatabase, "DROP TABLE `follow_news`", "ALTER TABLE `_new_follow_news` RENAME TO `follow_news`",
                "CREATE TABLE IF NOT EXISTS `_new_headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                "INSERT INTO `_new_headlines_news` (`news_id`) SELECT `news_id` FROM `headlines_news`");
        a4.q0_2.d(frameworkDatabase, "DROP TABLE `headlines_news`", "ALTER TABLE `_new_headlines_news` RENAME TO `headlines_news`",
                "CREATE TABLE IF NOT EXISTS `_new_topic_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                "INSERT INTO `_new_topic_news` (`news_id`) SELECT `news_id` FROM `topic_news`");
        frameworkDatabase.C("DROP TABLE `topic_news`");
        frameworkDatabase.C("ALTER TABLE `_new_topic_news` RENAME TO `topic_news`");
    }
}
