/*
 * Holds Room Migration objects for the version steps 2→3, 6→7, 10→11, 12→13 and 22→23, each
 * running raw SQL on the database it is given. Room runs a migration only when an upgrade crosses
 * its start and end versions, and the resulting tables must match what the entities expect. Some
 * steps only add columns. Others drop and recreate tables, which discards those tables' rows.
 */
package app.news.db

object NewsMigrations {

    val migration2to3 = object : androidx.room.migration.Migration(2, 3) {
        override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE cannot add a primary key column, so news is rebuilt as newsTemp
            // with an autoincrement id and new columns. Columns left out of the copy take their
            // defaults: content_total_length 0, full_content '', and id assigned automatically.
            database.execSQL("CREATE TABLE IF NOT EXISTS newsTemp (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'image', `news_type` TEXT NOT NULL DEFAULT 'local', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            database.execSQL("INSERT INTO newsTemp(news_id, title, org_img_url, img_url, content, link_url, author, type, news_type, like_count, publish_time, video_id, media_id, media_name, media_icon_url, followed, comment_count, is_read, media_home_url)                            select  news_id, title, org_img_url, img_url, content, link_url, author, type, news_type, like_count, publish_time, video_id, media_id, media_name, media_icon_url, followed, comment_count, is_read, media_home_url from news")
            // The drop must come after the copy, or the rows would be lost. The rename then gives
            // the new table the old name.
            database.execSQL("DROP TABLE news")
            database.execSQL("ALTER TABLE newsTemp RENAME TO news")
        }
    }

    val migration6to7 = object : androidx.room.migration.Migration(6, 7) {
        override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column that has a non-null default, so existing
            // rows get ''.
            database.execSQL("ALTER TABLE news ADD COLUMN `voice_id` TEXT NOT NULL DEFAULT ''")
        }
    }

    val migration10to11 = object : androidx.room.migration.Migration(10, 11) {
        override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
            val db = database
            db.execSQL("ALTER TABLE news ADD COLUMN `hot_word_flag`  INTEGER NOT NULL DEFAULT 0")
            // foryou_news and local_news are recreated empty, so their rows do not survive this
            // step. DROP TABLE without IF EXISTS requires each table to exist.
            db.execSQL("DROP TABLE foryou_news")
            db.execSQL("CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL,`group` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("DROP TABLE local_news")
            db.execSQL("CREATE TABLE IF NOT EXISTS local_news (`news_id` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    val migration12to13 = object : androidx.room.migration.Migration(12, 13) {
        override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
            // Existing news rows get 0 for both timestamps and category_id, and '' for tags.
            database.execSQL("ALTER TABLE news ADD COLUMN `create_time`  INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE news ADD COLUMN `update_time`  INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE news ADD COLUMN `tags` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE news ADD COLUMN `category_id` INTEGER NOT NULL DEFAULT 0")
        }
    }

    val migration22to23 = object : androidx.room.migration.Migration(22, 23) {
        override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
            val db = database
            db.execSQL("ALTER TABLE news ADD COLUMN `res_id`  INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE news_media ADD COLUMN `language` TEXT NOT NULL DEFAULT ''")
            // The four list tables are dropped and recreated empty. Only news and news_media keep
            // their rows through this step.
            db.execSQL("DROP TABLE preference_news")
            db.execSQL("CREATE TABLE IF NOT EXISTS preference_news (`news_id` INTEGER NOT NULL DEFAULT 0,`category_id` INTEGER NOT NULL DEFAULT 0,`category_name` TEXT NOT NULL DEFAULT '',`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
            db.execSQL("DROP TABLE headlines_news")
            db.execSQL("CREATE TABLE IF NOT EXISTS headlines_news (`news_id` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
            db.execSQL("DROP TABLE follow_news")
            db.execSQL("CREATE TABLE IF NOT EXISTS follow_news (`news_id` INTEGER NOT NULL DEFAULT 0, `media_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
            db.execSQL("DROP TABLE topic_news")
            db.execSQL("CREATE TABLE IF NOT EXISTS topic_news (`news_id` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        }
    }
}
