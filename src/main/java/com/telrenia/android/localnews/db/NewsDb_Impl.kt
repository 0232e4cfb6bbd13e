/*
 * Implements the Room database for the news app: it holds the SQL that creates, drops and empties
 * 31 tables, checks on open that each live table still matches its expected columns, and hands out
 * one DAO instance per accessor. Room calls createOpenHelper first, which wires a RoomOpenHelper
 * whose delegate builds tables on a fresh file, validates them after creation or migration, and on
 * every open stores the database and sets up change tracking. The same table names appear in
 * createAllTables, dropAllTables, the validation block, the tracker list and clearAllTables, so a
 * schema change has to touch all five together with the identity string written into
 * room_master_table. The migration list and the empty converter and spec collections are handed to
 * Room when it initializes the database.
 */
package com.telrenia.android.localnews.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.Delegate
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.news.db.AddGroupColumnMigration
import app.news.db.CityNewsDao
import app.news.db.CityNewsDaoImpl
import app.news.db.CommentDao
import app.news.db.CommentDaoImpl
import app.news.db.DetailNewsReqDao
import app.news.db.DetailNewsReqRecordDaoImpl
import app.news.db.ElectionNewsDao
import app.news.db.ElectionNewsDaoImpl
import app.news.db.ElectionScheduleDao
import app.news.db.ElectionScheduleDao2
import app.news.db.FavorNewsDao
import app.news.db.FavorNewsDao2
import app.news.db.FcmPushCrimeMapMigration
import app.news.db.FcmPushDao
import app.news.db.FcmPushDaoImpl
import app.news.db.FollowNewsDao
import app.news.db.FollowNewsDao2
import app.news.db.ForYouNewsMigration
import app.news.db.ForyouNewsDao
import app.news.db.ForyouNewsDaoImpl
import app.news.db.HeadlinesNewsDao
import app.news.db.HeadlinesNewsDao2
import app.news.db.LocalNewsDao
import app.news.db.LocalNewsDaoImpl
import app.news.db.LocalPushDao
import app.news.db.LocalPushDao2
import app.news.db.LocalizationTagMigration
import app.news.db.LocalizationTagNewsDao
import app.news.db.LocalizationTagNewsDaoImpl
import app.news.db.MediaNewsDao
import app.news.db.MediaNewsDao2
import app.news.db.Migration11To12
import app.news.db.Migration13To14
import app.news.db.Migration15To16
import app.news.db.Migration16To17
import app.news.db.Migration17To18
import app.news.db.Migration18To19
import app.news.db.Migration22To23
import app.news.db.Migration24To25
import app.news.db.Migration28To29
import app.news.db.Migration30To31
import app.news.db.Migration31To32
import app.news.db.Migration4To5
import app.news.db.Migration5To6
import app.news.db.Migration7To8
import app.news.db.Migration8To9
import app.news.db.NewsMediaAreaMigration
import app.news.db.NewsMediaDao
import app.news.db.NewsMediaDaoImpl
import app.news.db.NewsMediaMigration1To2
import app.news.db.NewsMigration14To15
import app.news.db.NewsMigration19To20
import app.news.db.NewsMigration20To21
import app.news.db.NewsMigration25To26
import app.news.db.NewsMigration26To27
import app.news.db.NewsMigration27To28
import app.news.db.NewsMigration32To33
import app.news.db.NewsMigration9To10
import app.news.db.NoticeDao
import app.news.db.NoticeDaoImpl
import app.news.db.PlaceholderDao
import app.news.db.PreferenceNewsDao
import app.news.db.PreferenceNewsDao2
import app.news.db.PushConfigDao
import app.news.db.PushConfigDaoImpl
import app.news.db.PushNewsRecordDao
import app.news.db.PushRecordDao
import app.news.db.ReadingReportsDao
import app.news.db.ReadingReportDao
import app.news.db.PridaNexDao
import app.news.db.PridaNexDao2
import app.news.db.ResidentPushDao
import app.news.db.ResidentPushDaoImpl
import app.news.db.SearchNewsDao
import app.news.db.SearchNewsDao2
import app.news.db.SearchVideoDao
import app.news.db.SearchVideoNewsDaoImpl
import app.news.db.TopNewsDao
import app.news.db.TopNewsDao2
import app.news.db.TopicNewsDao
import app.news.db.TopicNewsDaoImpl
import app.news.db.VideoNewsDao
import app.news.db.VideoNewsDaoImpl

/**
 * Concrete subclass of NewsDb that Room instantiates; it owns no data itself and keeps only the
 * DAO holders, while schema work happens inside the delegate built in createOpenHelper. The
 * unchecked-cast suppression covers the whole class body. Every DAO is built with a reference to
 * this instance, so all DAOs share the one open helper, its transaction state and its invalidation
 * tracker created below.
 */
@Suppress("UNCHECKED_CAST")
class NewsDb_Impl : NewsDb() {
  /**
   * Each DAO holder uses Kotlin's lazy with its default synchronized mode, so the implementation
   * object is built only on the first accessor call and the same instance is returned after that,
   * even when several threads ask at once. Building lazily keeps database construction cheap: a
   * DAO that is never requested is never created. Passing this gives the DAO the database it will
   * run its queries through.
   */
  private val _offlineNewsDao:Lazy<OfflineNewsDao> =lazy {
    OfflineNewsDaoImpl(this)
  }

  /**
   * The declared type here is MediaNewsDao while the instance is MediaNewsDao2; callers only see
   * the interface type through mediaNewsDao().
   */
  private val _mediaNewsDao:Lazy<MediaNewsDao> =lazy {
    MediaNewsDao2(this)
  }

  private val _searchNewsDao:Lazy<SearchNewsDao> =lazy {
    SearchNewsDao2(this)
  }

  private val _foryouNewsDao:Lazy<ForyouNewsDao> =lazy {
    ForyouNewsDaoImpl(this)
  }

  private val _headlinesNewsDao:Lazy<HeadlinesNewsDao> =lazy {
    HeadlinesNewsDao2(this)
  }

  private val _topicNewsDao:Lazy<TopicNewsDao> =lazy {
    TopicNewsDaoImpl(this)
  }

  /**
   * The holder's type is DetailNewsReqDao but the object built is DetailNewsReqRecordDaoImpl;
   * detailNewsReqDao() returns it under the interface type.
   */
  private val _detailNewsReqDao:Lazy<DetailNewsReqDao> =lazy {
    DetailNewsReqRecordDaoImpl(this)
  }

  private val _topNewsDao:Lazy<TopNewsDao> =lazy {
    TopNewsDao2(this)
  }

  private val _commentDao:Lazy<CommentDao> =lazy {
    CommentDaoImpl(this)
  }

  /**
   * The accessor type is PushRecordDao and the instance is PushNewsRecordDao; pushRecordDao()
   * exposes it only as PushRecordDao.
   */
  private val _pushRecordDao:Lazy<PushRecordDao> =lazy {
    PushNewsRecordDao(this)
  }

  private val _electionNewsDao:Lazy<ElectionNewsDao> =lazy {
    ElectionNewsDaoImpl(this)
  }

  private val _noticeDao:Lazy<NoticeDao> =lazy {
    NoticeDaoImpl(this)
  }

  /**
   * PridaNexDao is backed by PridaNexDao2; the matching validation block below checks the
   * relate_news table under the PridaNex name.
   */
  private val _pridaNexDao:Lazy<PridaNexDao> =lazy {
    PridaNexDao2(this)
  }

  private val _videoNewsDao:Lazy<VideoNewsDao> =lazy {
    VideoNewsDaoImpl(this)
  }

  private val _favorNewsDao:Lazy<FavorNewsDao> =lazy {
    FavorNewsDao2(this)
  }

  private val _searchVideoDao:Lazy<SearchVideoDao> =lazy {
    SearchVideoNewsDaoImpl(this)
  }

  private val _localizationTagNewsDao:Lazy<LocalizationTagNewsDao> =lazy {
    LocalizationTagNewsDaoImpl(this)
  }

  private val _electionScheduleDao:Lazy<ElectionScheduleDao> =lazy {
    ElectionScheduleDao2(this)
  }

  private val _pushConfigDao:Lazy<PushConfigDao> =lazy {
    PushConfigDaoImpl(this)
  }

  private val _residentPushDao:Lazy<ResidentPushDao> =lazy {
    ResidentPushDaoImpl(this)
  }

  /**
   * The holder's type is ReadingReportDao while the object built is ReadingReportsDao, so the
   * singular name is the interface and the plural name the implementation here.
   */
  private val _readingReportsDao:Lazy<ReadingReportDao> =lazy {
    ReadingReportsDao(this)
  }

  private val _localPushDao:Lazy<LocalPushDao> =lazy {
    LocalPushDao2(this)
  }

  private val _fcmPushDao:Lazy<FcmPushDao> =lazy {
    FcmPushDaoImpl(this)
  }

  /**
   * newsDao() is served by a NewsDatabase instance constructed with this database, in the same way
   * as every other holder.
   */
  private val _newsDao:Lazy<NewsDao> =lazy {
    NewsDatabase(this)
  }

  private val _newsMediaDao:Lazy<NewsMediaDao> =lazy {
    NewsMediaDaoImpl(this)
  }

  private val _localNewsDao:Lazy<LocalNewsDao> =lazy {
    LocalNewsDaoImpl(this)
  }

  private val _followNewsDao:Lazy<FollowNewsDao> =lazy {
    FollowNewsDao2(this)
  }

  private val _preferenceNewsDao:Lazy<PreferenceNewsDao> =lazy {
    PreferenceNewsDao2(this)
  }

  private val _cityNewsDao:Lazy<CityNewsDao> =lazy {
    CityNewsDaoImpl(this)
  }

  /**
   * Room calls this once while initializing the database to obtain the helper that opens the
   * SQLite file. It builds a RoomOpenHelper callback carrying the schema delegate, wraps it in a
   * SupportSQLiteOpenHelper.Configuration with the context and file name from config, and asks the
   * configured factory for the helper. No database is opened here; opening happens later on the
   * first readable or writable access, which is when the delegate methods run.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives the configuration (migrations and fallback rules), the delegate
    // below with schema version 34, and two hash strings passed after the delegate. On open it
    // compares the hash stored in room_master_table with the first string; the stored row written
    // in createAllTables uses that same first string, so a fresh database passes. When the stored
    // version is lower than 34, the helper runs the migration path from config and then calls
    // onValidateSchema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : Delegate(34) {
      // Runs only for a file that has no schema yet, creating all 31 tables, the one unique index
      // and room_master_table. IF NOT EXISTS keeps a statement from failing when a table is
      // already there, which matters when a destructive fallback calls this right after
      // dropAllTables. Every column, type, default and primary key here must match the
      // expectations in onValidateSchema, because Room validates straight after creation and
      // refuses a mismatch.
      override fun createAllTables(database: SupportSQLiteDatabase) {
        // The main article table with 70 columns. Almost every column is NOT NULL with a default,
        // so an insert that names only news_id, publish_time and media_id still succeeds; those
        // three plus id have no default. full_content and need_reporting are the only nullable
        // columns. The row key is the autoincrement id, not news_id, so the same news_id can
        // appear in several rows; AUTOINCREMENT also means SQLite never reuses an id, even after
        // rows are deleted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `commentator_list` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `content_type` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `show_fragment` INTEGER NOT NULL DEFAULT 0, `area_list` TEXT NOT NULL DEFAULT '', `summary` TEXT NOT NULL DEFAULT '', `obj_type` INTEGER NOT NULL DEFAULT 0, `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0, `news_source_title` TEXT NOT NULL DEFAULT '', `day_time` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL DEFAULT '', `similarity_flag` INTEGER NOT NULL DEFAULT 0, `collection_count` INTEGER NOT NULL DEFAULT 0, `need_reporting` INTEGER DEFAULT 0, `push_type` INTEGER NOT NULL DEFAULT 0, `event_id` TEXT NOT NULL DEFAULT '', `recommend_type` TEXT NOT NULL DEFAULT '0', `state_name` TEXT NOT NULL DEFAULT '', `city_name` TEXT NOT NULL DEFAULT '', `iso` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestId` TEXT NOT NULL DEFAULT '')")
        // A list table holding only news ids, keyed by an autoincrement id without a default. The
        // absence of DEFAULT 0 on id here, unlike preference_news, is checked by validation, so
        // copying the id clause between tables changes what validation expects.
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Here the autoincrement id also carries DEFAULT 0, and validation expects the string "0"
        // as its default; category_id has no default and must always be supplied. Inserting a row
        // whose id is 0 or null lets SQLite choose the next id.
        database.execSQL("CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        // Media sources keyed by media_id itself, so inserting an existing media_id conflicts with
        // the earlier row instead of adding a second one. Several columns have defaults that are
        // not empty or zero: show_flag and status default to 1, locale to 'en', and insert_time to
        // CURRENT_TIMESTAMP, which SQLite stores as UTC text such as 2000-01-01 12:00:00 because
        // the column is TEXT.
        database.execSQL("CREATE TABLE IF NOT EXISTS `news_media` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `category_top_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `icon_url` TEXT NOT NULL DEFAULT '', `home_url` TEXT NOT NULL DEFAULT '', `about` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `order_num` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `recommend_order_num` INTEGER NOT NULL, `show_flag` INTEGER NOT NULL DEFAULT 1, `follow` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT 'en', `insert_time` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `area1` TEXT NOT NULL DEFAULT '', `area2` TEXT NOT NULL DEFAULT '', `area3` TEXT NOT NULL DEFAULT '', `category_recommend` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 1, `sequence` INTEGER NOT NULL DEFAULT 0, `language` TEXT NOT NULL DEFAULT '', `media_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))")
        // Maps each news_id to one media_id; news_id is the primary key, so a news item can belong
        // to only one media here, unlike media_news_v2 which allows repeats.
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))")
        // Search result rows, one per search key and link; the id defaults to 0 and
        // autoincrements.
        database.execSQL("CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        // The unique index makes the pair of search_key and link_url distinct: a second row with
        // the same key and link violates the constraint, while the same link under another key is
        // allowed. Validation lists this index with its name, uniqueness, column order and ASC
        // orders, so renaming it or reordering its columns fails the open.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)")
        // Keyed by news_id with two flag columns defaulting to 0, so each news id appears at most
        // once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))")
        // The column named group is an SQL keyword, which is why every statement that touches it
        // must quote it with backticks as here. news_id is the one news_id column across these
        // tables that has a default, 0, and validation expects that default.
        database.execSQL("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Comment state keyed by the pair recommend_id and reply_id, so the same pair can exist
        // only once whatever news_id it carries. The columns show and like are quoted because like
        // is an SQL keyword; show defaults to 1 and like to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))")
        // Links a news id to a detail news id with a text type that defaults to the empty string;
        // id autoincrements without a default.
        database.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // city_name is NOT NULL with no default, so every insert must supply it, unlike the
        // city_name column in news which defaults to the empty string.
        database.execSQL("CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // A push record that copies display fields of a news item. Here like_count and read_count
        // are TEXT with default '', while in news they are INTEGER with default 0, so values moved
        // between the two tables change affinity.
        database.execSQL("CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` TEXT NOT NULL DEFAULT 'image', `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `badge_shown` INTEGER NOT NULL DEFAULT 0, `obj_type` INTEGER NOT NULL DEFAULT 0, `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '', `read_count` TEXT NOT NULL DEFAULT '', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Notice rows are keyed by their own id without AUTOINCREMENT, so the caller provides the
        // id and a repeated id conflicts with the stored row. news_img is the only nullable
        // column, and most INTEGER columns have no default and must be supplied.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT '', `news_title` TEXT NOT NULL DEFAULT '', `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_head_url` TEXT NOT NULL DEFAULT '', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // Stored push payloads with 36 columns. Unlike the other tables, news_id here is TEXT
        // defaulting to the empty string, and several numeric-looking fields such as obj_type,
        // push_group, res_id, like_count and read_count are TEXT defaulting to '0'. The
        // autoincrement id sits after data_id in the column list; column order is not part of
        // validation, but the name, type and default of each column are.
        database.execSQL("CREATE TABLE IF NOT EXISTS `fcm_push` (`notice_type` TEXT NOT NULL DEFAULT '', `jump_pape` TEXT NOT NULL DEFAULT '', `news_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `comment_count` INTEGER NOT NULL DEFAULT 0, `news_type` INTEGER NOT NULL DEFAULT 0, `obj_type` TEXT NOT NULL DEFAULT '0', `push_group` TEXT NOT NULL DEFAULT '0', `push_id` TEXT NOT NULL DEFAULT '', `push_conf` TEXT NOT NULL DEFAULT '', `commentator_list` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `res_id` TEXT NOT NULL DEFAULT '0', `timestamp` INTEGER NOT NULL DEFAULT 0, `day_time` INTEGER NOT NULL DEFAULT 0, `news_list` TEXT NOT NULL DEFAULT '', `is_short_video` TEXT NOT NULL DEFAULT '0', `media_id` INTEGER NOT NULL DEFAULT 0, `from_user_id` INTEGER NOT NULL DEFAULT 0, `news_event` TEXT NOT NULL DEFAULT '0', `recommend_type` TEXT NOT NULL DEFAULT '0', `state_name` TEXT NOT NULL DEFAULT '', `city_name` TEXT NOT NULL DEFAULT '', `iso` TEXT NOT NULL DEFAULT '', `media_name` TEXT NOT NULL DEFAULT '', `like_count` TEXT NOT NULL DEFAULT '0', `read_count` TEXT NOT NULL DEFAULT '0', `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `crime_map_report` TEXT NOT NULL DEFAULT '', `data_id` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen_status` INTEGER NOT NULL DEFAULT 0, `show_expire` INTEGER NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `push_type` INTEGER NOT NULL DEFAULT 0, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // One row per configuration; push_type is TEXT and, with most columns here, NOT NULL
        // without a default, so inserts must supply nearly every value. Only langscape_display,
        // reception_display, max_flag and id default to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `push_config` (`push_type` TEXT NOT NULL, `pull_freq` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `pre_load_ad` INTEGER NOT NULL, `is_hang` INTEGER NOT NULL, `screen_status` INTEGER NOT NULL, `light_screen` INTEGER NOT NULL, `need_sound` INTEGER NOT NULL, `need_vibrate` INTEGER NOT NULL, `mask_return_key` INTEGER NOT NULL, `close_pop_window` INTEGER NOT NULL, `use_ac` INTEGER NOT NULL, `first_day_effect` INTEGER NOT NULL, `show_detail` INTEGER NOT NULL, `show_expire` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `langscape_display` INTEGER NOT NULL DEFAULT 0, `reception_display` INTEGER NOT NULL DEFAULT 0, `max_flag` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        // Schedule rows keyed by an id supplied by the caller, with every column NOT NULL and no
        // defaults, so an insert missing any field fails. The column desc is a keyword and stays
        // quoted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `election_schedule` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `specialId` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `has_news` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `subscription_type` INTEGER NOT NULL, `system_calendar_id` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The relate_news table is the one checked under the PridaNex name in validation; it keeps
        // only news ids with an autoincrement id defaulting to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `relate_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `video_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Unlike media_news, this table has its own autoincrement id and a required type, so one
        // news_id may be linked to several media or types.
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_news_v2` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `favor_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `search_video_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `resident_push` (`news_id` INTEGER NOT NULL, `push_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // tag_id is required TEXT and recommend a required INTEGER, neither with a default; the
        // autoincrement id defaults to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `localization_tag_news` (`news_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `recommend` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        // Room's bookkeeping table; it is created here but left out of dropAllTables,
        // clearAllTables and the tracker list, so the stored identity survives a clear.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the schema identity string that RoomOpenHelper compares on each later open; it is
        // the same literal passed as the first hash to RoomOpenHelper. INSERT OR REPLACE keeps a
        // single row under that fixed id even if this runs twice. If the table SQL changes, this
        // string and the one given to RoomOpenHelper must change together, or opening an existing
        // file fails the identity check.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a27ed6068ef9607f4ebda097c4383afa')")
      }

      // Removes every table that createAllTables creates, in the same order, leaving
      // room_master_table in place. Room uses this when it falls back to rebuilding the schema
      // instead of migrating, and then calls createAllTables, so all stored rows are lost. IF
      // EXISTS lets it run on a file where some tables were never created.
      public override fun dropAllTables(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `news`")
        database.execSQL("DROP TABLE IF EXISTS `local_news`")
        database.execSQL("DROP TABLE IF EXISTS `preference_news`")
        database.execSQL("DROP TABLE IF EXISTS `follow_news`")
        database.execSQL("DROP TABLE IF EXISTS `news_media`")
        database.execSQL("DROP TABLE IF EXISTS `media_news`")
        database.execSQL("DROP TABLE IF EXISTS `search_news`")
        database.execSQL("DROP TABLE IF EXISTS `newest_news`")
        database.execSQL("DROP TABLE IF EXISTS `foryou_news`")
        database.execSQL("DROP TABLE IF EXISTS `headlines_news`")
        database.execSQL("DROP TABLE IF EXISTS `topic_news`")
        database.execSQL("DROP TABLE IF EXISTS `offline_news`")
        database.execSQL("DROP TABLE IF EXISTS `top_news`")
        database.execSQL("DROP TABLE IF EXISTS `comment_record`")
        database.execSQL("DROP TABLE IF EXISTS `detail_news_req_record`")
        database.execSQL("DROP TABLE IF EXISTS `city_news`")
        database.execSQL("DROP TABLE IF EXISTS `push_news_record`")
        database.execSQL("DROP TABLE IF EXISTS `election_news`")
        database.execSQL("DROP TABLE IF EXISTS `notice`")
        database.execSQL("DROP TABLE IF EXISTS `fcm_push`")
        database.execSQL("DROP TABLE IF EXISTS `local_push`")
        database.execSQL("DROP TABLE IF EXISTS `reading_reports`")
        database.execSQL("DROP TABLE IF EXISTS `push_config`")
        database.execSQL("DROP TABLE IF EXISTS `election_schedule`")
        database.execSQL("DROP TABLE IF EXISTS `relate_news`")
        database.execSQL("DROP TABLE IF EXISTS `video_news`")
        database.execSQL("DROP TABLE IF EXISTS `media_news_v2`")
        database.execSQL("DROP TABLE IF EXISTS `favor_news`")
        database.execSQL("DROP TABLE IF EXISTS `search_video_news`")
        database.execSQL("DROP TABLE IF EXISTS `resident_push`")
        database.execSQL("DROP TABLE IF EXISTS `localization_tag_news`")
        // After the tables are gone, each callback registered on the builder gets
        // onDestructiveMigration with the emptied database, in registration order. mCallbacks is
        // null when no callbacks were added, and the size is read once before the loop.
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i in 0 until _size) {
            mCallbacks!!.get(_i).onDestructiveMigration(database)
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards onCreate to the builder
      // callbacks in order; a callback can seed rows here because the tables already exist.
      public override fun onCreate(database: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i in 0 until _size) {
            mCallbacks!!.get(_i).onCreate(database)
          }
        }
      }

      // Called each time the file is opened, after any creation or migration has finished. It
      // keeps db as the database Room runs queries on, prepares change tracking, and only then
      // notifies builder callbacks, so a callback that queries or writes in onOpen already has
      // both in place.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        // This must come before the callbacks and after mDatabase is set: it sets up the tracking
        // Room uses to notify observers of the tables named in createInvalidationTracker, and
        // writes made before it runs would not be observed.
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          val _size: Int = mCallbacks!!.size
          for (_i in 0 until _size) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      // Nothing needs to happen before migrations start, so the hook is left empty.
      public override fun onPreMigrate(database: SupportSQLiteDatabase) {
      }

      // After the migrations run, any FTS content-sync triggers Room created earlier are dropped
      // from the database.
      public override fun onPostMigrate(database: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(database)
      }

      // Compares each expected table definition with what the live file holds and returns the
      // first mismatch. For every table it builds a column map, empty foreign-key and index sets
      // (search_news has one index), reads the live table with TableInfo.read and compares with
      // equals. It stops at the first difference and returns false with the table name, the model
      // class named in the message, and both definitions printed; tables after it are not checked.
      // The open helper treats a false result as a failed migration and does not open the
      // database. Only when all 31 tables match does it return true.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // The capacity of 70 equals the number of columns placed into this map, matching the 70
        // columns of the news CREATE statement. A column added to news must be added both to that
        // statement and to this map with the same type, nullability and default.
        val _columnsNews: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(70)
        // Column arguments are name, declared type, whether NOT NULL holds, primary-key position
        // (0 for a column outside the key, 1 and up for key columns) and the expected default as
        // SQL text or null. For news_id this means INTEGER, NOT NULL, not a key column, no
        // default, matching the CREATE statement. A non-null default here, such as "''" for title,
        // is compared with the default in the live table.
        _columnsNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("title", TableInfo.Column("title", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("org_img_url", TableInfo.Column("org_img_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("content", TableInfo.Column("content", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("link_url", TableInfo.Column("link_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("author", TableInfo.Column("author", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("type", TableInfo.Column("type", "TEXT", true, 0, "'local'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("news_type", TableInfo.Column("news_type", "TEXT", true, 0, "'image'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("like_count", TableInfo.Column("like_count", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("publish_time", TableInfo.Column("publish_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("video_id", TableInfo.Column("video_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("media_icon_url", TableInfo.Column("media_icon_url", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("followed", TableInfo.Column("followed", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("is_shown", TableInfo.Column("is_shown", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("media_home_url", TableInfo.Column("media_home_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("content_total_length", TableInfo.Column("content_total_length", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // full_content is one of two nullable columns in news: the false flag matches the missing
        // NOT NULL in the CREATE statement while the default is still "''". Marking it NOT NULL
        // here alone would make every existing database fail validation.
        _columnsNews.put("full_content", TableInfo.Column("full_content", "TEXT", false, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("voice_id", TableInfo.Column("voice_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("topic_id", TableInfo.Column("topic_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("duplicate_show", TableInfo.Column("duplicate_show", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("hot_word_flag", TableInfo.Column("hot_word_flag", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("share_count", TableInfo.Column("share_count", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("is_liked", TableInfo.Column("is_liked", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("read_count", TableInfo.Column("read_count", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("tags", TableInfo.Column("tags", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("area_keywords", TableInfo.Column("area_keywords", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("image_size", TableInfo.Column("image_size", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("hot_comment", TableInfo.Column("hot_comment", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("is_web_view", TableInfo.Column("is_web_view", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("article_tags", TableInfo.Column("article_tags", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("cover_list", TableInfo.Column("cover_list", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("custom_info", TableInfo.Column("custom_info", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("hot_tags", TableInfo.Column("hot_tags", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("category_tags", TableInfo.Column("category_tags", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("push_group", TableInfo.Column("push_group", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("commentator_list", TableInfo.Column("commentator_list", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("last_read_time", TableInfo.Column("last_read_time", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("content_type", TableInfo.Column("content_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("res_id", TableInfo.Column("res_id", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("show_fragment", TableInfo.Column("show_fragment", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("area_list", TableInfo.Column("area_list", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("summary", TableInfo.Column("summary", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("ai_rewrite_flag", TableInfo.Column("ai_rewrite_flag", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("news_source_title", TableInfo.Column("news_source_title", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("day_time", TableInfo.Column("day_time", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("description", TableInfo.Column("description", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("similarity_flag", TableInfo.Column("similarity_flag", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("collection_count", TableInfo.Column("collection_count", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        // need_reporting is nullable with default "0", matching INTEGER DEFAULT 0 without NOT NULL
        // in the CREATE statement.
        _columnsNews.put("need_reporting", TableInfo.Column("need_reporting", "INTEGER", false, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("push_type", TableInfo.Column("push_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("event_id", TableInfo.Column("event_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // The default is the quoted text '0', written as "'0'", because recommend_type is TEXT; a
        // bare "0" would describe a numeric default and no longer match the live column.
        _columnsNews.put("recommend_type", TableInfo.Column("recommend_type", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("state_name", TableInfo.Column("state_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("iso", TableInfo.Column("iso", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // id is the only primary-key column of news, so its position is 1; it has no default
        // because AUTOINCREMENT supplies values.
        _columnsNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNews.put("requestId", TableInfo.Column("requestId", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // news declares no foreign keys and no indices, so both expected sets are empty; a live
        // foreign key or index on this table would then make equals fail.
        val _foreignKeysNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNews: TableInfo = TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews)
        val _existingNews: TableInfo = read(db, "news")
        // equals compares column names, type affinity, nullability, key position and expected
        // defaults, plus foreign keys and indices. For example, a live title column created
        // without DEFAULT '' fails here because the expected default "''" is not found.
        if (!_infoNews.equals(_existingNews)) {
          return ValidationResult(false, "news(com.telrenia.android.localnews.model.News).\n"
              + " Expected:\n" + _infoNews + "\n" + " Found:\n" + _existingNews)
        }
        val _columnsLocalNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsLocalNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocalNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLocalNews: TableInfo = TableInfo("local_news", _columnsLocalNews,
            _foreignKeysLocalNews, _indicesLocalNews)
        val _existingLocalNews: TableInfo = read(db, "local_news")
        if (!_infoLocalNews.equals(_existingLocalNews)) {
          return ValidationResult(false,
              "local_news(com.telrenia.android.localnews.model.LocalNews).\n" + " Expected:\n" +
              _infoLocalNews + "\n" + " Found:\n" + _existingLocalNews)
        }
        val _columnsPreferenceNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsPreferenceNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPreferenceNews.put("category_id", TableInfo.Column("category_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreferenceNews.put("category_name", TableInfo.Column("category_name", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        // Tables whose CREATE statement gives id DEFAULT 0 expect "0" here, while tables like
        // local_news expect null. preference_news, follow_news, search_news, headlines_news,
        // topic_news, push_config, relate_news, media_news_v2 and localization_tag_news use "0";
        // the others use null.
        _columnsPreferenceNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPreferenceNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesPreferenceNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPreferenceNews: TableInfo = TableInfo("preference_news", _columnsPreferenceNews,
            _foreignKeysPreferenceNews, _indicesPreferenceNews)
        val _existingPreferenceNews: TableInfo = read(db, "preference_news")
        if (!_infoPreferenceNews.equals(_existingPreferenceNews)) {
          return ValidationResult(false,
              "preference_news(com.telrenia.android.localnews.model.PreferenceNews).\n" +
              " Expected:\n" + _infoPreferenceNews + "\n" + " Found:\n" + _existingPreferenceNews)
        }
        val _columnsFollowNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsFollowNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowNews.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFollowNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFollowNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFollowNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFollowNews: TableInfo = TableInfo("follow_news", _columnsFollowNews,
            _foreignKeysFollowNews, _indicesFollowNews)
        val _existingFollowNews: TableInfo = read(db, "follow_news")
        if (!_infoFollowNews.equals(_existingFollowNews)) {
          return ValidationResult(false,
              "follow_news(com.telrenia.android.localnews.model.FollowNews).\n" + " Expected:\n" +
              _infoFollowNews + "\n" + " Found:\n" + _existingFollowNews)
        }
        val _columnsNewsMedia: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(23)
        // media_id has key position 1 because it is the declared primary key of news_media rather
        // than an autoincrement id.
        _columnsNewsMedia.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("name", TableInfo.Column("name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("category_top_id", TableInfo.Column("category_top_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("icon_url", TableInfo.Column("icon_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("home_url", TableInfo.Column("home_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("about", TableInfo.Column("about", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("contact", TableInfo.Column("contact", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("order_num", TableInfo.Column("order_num", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("recommend", TableInfo.Column("recommend", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("recommend_order_num", TableInfo.Column("recommend_order_num",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("show_flag", TableInfo.Column("show_flag", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("follow", TableInfo.Column("follow", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("locale", TableInfo.Column("locale", "TEXT", true, 0, "'en'",
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the SQL keyword CURRENT_TIMESTAMP written unquoted, matching the
        // CREATE statement; quoting it would describe a literal string default instead.
        _columnsNewsMedia.put("insert_time", TableInfo.Column("insert_time", "TEXT", true, 0,
            "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("area1", TableInfo.Column("area1", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("area2", TableInfo.Column("area2", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("area3", TableInfo.Column("area3", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("category_recommend", TableInfo.Column("category_recommend",
            "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("status", TableInfo.Column("status", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("language", TableInfo.Column("language", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewsMedia.put("media_type", TableInfo.Column("media_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewsMedia: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNewsMedia: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNewsMedia: TableInfo = TableInfo("news_media", _columnsNewsMedia,
            _foreignKeysNewsMedia, _indicesNewsMedia)
        val _existingNewsMedia: TableInfo = read(db, "news_media")
        if (!_infoNewsMedia.equals(_existingNewsMedia)) {
          return ValidationResult(false,
              "news_media(com.telrenia.android.localnews.model.NewsMedia).\n" + " Expected:\n" +
              _infoNewsMedia + "\n" + " Found:\n" + _existingNewsMedia)
        }
        val _columnsMediaNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsMediaNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaNews.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMediaNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMediaNews: TableInfo = TableInfo("media_news", _columnsMediaNews,
            _foreignKeysMediaNews, _indicesMediaNews)
        val _existingMediaNews: TableInfo = read(db, "media_news")
        if (!_infoMediaNews.equals(_existingMediaNews)) {
          return ValidationResult(false,
              "media_news(com.telrenia.android.localnews.model.MediaNews).\n" + " Expected:\n" +
              _infoMediaNews + "\n" + " Found:\n" + _existingMediaNews)
        }
        val _columnsSearchNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsSearchNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchNews.put("search_key", TableInfo.Column("search_key", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchNews.put("link_url", TableInfo.Column("link_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // search_news is the only table whose expected index set is not empty. The index entry
        // gives name, unique flag, columns in order and their sort orders, and the live index read
        // from the file must agree on all four.
        val _indicesSearchNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesSearchNews.add(TableInfo.Index("index_search_news_search_key_link_url", true,
            listOf("search_key", "link_url"), listOf("ASC", "ASC")))
        val _infoSearchNews: TableInfo = TableInfo("search_news", _columnsSearchNews,
            _foreignKeysSearchNews, _indicesSearchNews)
        val _existingSearchNews: TableInfo = read(db, "search_news")
        if (!_infoSearchNews.equals(_existingSearchNews)) {
          return ValidationResult(false,
              "search_news(com.telrenia.android.localnews.model.SearchNews).\n" + " Expected:\n" +
              _infoSearchNews + "\n" + " Found:\n" + _existingSearchNews)
        }
        val _columnsNewestNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsNewestNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewestNews.put("is_hot", TableInfo.Column("is_hot", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNewestNews.put("is_show", TableInfo.Column("is_show", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNewestNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesNewestNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNewestNews: TableInfo = TableInfo("newest_news", _columnsNewestNews,
            _foreignKeysNewestNews, _indicesNewestNews)
        val _existingNewestNews: TableInfo = read(db, "newest_news")
        if (!_infoNewestNews.equals(_existingNewestNews)) {
          return ValidationResult(false,
              "newest_news(com.telrenia.android.localnews.model.NewestNews).\n" + " Expected:\n" +
              _infoNewestNews + "\n" + " Found:\n" + _existingNewestNews)
        }
        val _columnsForyouNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        // Here news_id expects default "0", unlike every other news_id column, which expects null;
        // this mirrors DEFAULT 0 in the foryou_news CREATE statement.
        _columnsForyouNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForyouNews.put("group", TableInfo.Column("group", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForyouNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysForyouNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesForyouNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoForyouNews: TableInfo = TableInfo("foryou_news", _columnsForyouNews,
            _foreignKeysForyouNews, _indicesForyouNews)
        val _existingForyouNews: TableInfo = read(db, "foryou_news")
        if (!_infoForyouNews.equals(_existingForyouNews)) {
          return ValidationResult(false,
              "foryou_news(com.telrenia.android.localnews.model.ForyouNews).\n" + " Expected:\n" +
              _infoForyouNews + "\n" + " Found:\n" + _existingForyouNews)
        }
        val _columnsHeadlinesNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsHeadlinesNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHeadlinesNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeadlinesNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesHeadlinesNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHeadlinesNews: TableInfo = TableInfo("headlines_news", _columnsHeadlinesNews,
            _foreignKeysHeadlinesNews, _indicesHeadlinesNews)
        val _existingHeadlinesNews: TableInfo = read(db, "headlines_news")
        if (!_infoHeadlinesNews.equals(_existingHeadlinesNews)) {
          return ValidationResult(false,
              "headlines_news(com.telrenia.android.localnews.model.HeadlinesNews).\n" +
              " Expected:\n" + _infoHeadlinesNews + "\n" + " Found:\n" + _existingHeadlinesNews)
        }
        val _columnsTopicNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsTopicNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopicNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTopicNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTopicNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTopicNews: TableInfo = TableInfo("topic_news", _columnsTopicNews,
            _foreignKeysTopicNews, _indicesTopicNews)
        val _existingTopicNews: TableInfo = read(db, "topic_news")
        if (!_infoTopicNews.equals(_existingTopicNews)) {
          return ValidationResult(false,
              "topic_news(com.telrenia.android.localnews.model.TopicNews).\n" + " Expected:\n" +
              _infoTopicNews + "\n" + " Found:\n" + _existingTopicNews)
        }
        val _columnsOfflineNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsOfflineNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflineNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflineNews: TableInfo = TableInfo("offline_news", _columnsOfflineNews,
            _foreignKeysOfflineNews, _indicesOfflineNews)
        val _existingOfflineNews: TableInfo = read(db, "offline_news")
        if (!_infoOfflineNews.equals(_existingOfflineNews)) {
          return ValidationResult(false,
              "offline_news(com.telrenia.android.localnews.model.OfflineNews).\n" + " Expected:\n" +
              _infoOfflineNews + "\n" + " Found:\n" + _existingOfflineNews)
        }
        val _columnsTopNews: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsTopNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTopNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTopNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTopNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTopNews: TableInfo = TableInfo("top_news", _columnsTopNews, _foreignKeysTopNews,
            _indicesTopNews)
        val _existingTopNews: TableInfo = read(db, "top_news")
        if (!_infoTopNews.equals(_existingTopNews)) {
          return ValidationResult(false,
              "top_news(com.telrenia.android.localnews.model.TopNews).\n" + " Expected:\n" +
              _infoTopNews + "\n" + " Found:\n" + _existingTopNews)
        }
        val _columnsCommentRecord: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsCommentRecord.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // comment_record has a two-column key: recommend_id at position 1 and reply_id at position
        // 2, the order given in PRIMARY KEY(recommend_id, reply_id). Swapping the positions would
        // no longer match the live key order.
        _columnsCommentRecord.put("recommend_id", TableInfo.Column("recommend_id", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentRecord.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentRecord.put("show", TableInfo.Column("show", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCommentRecord.put("like", TableInfo.Column("like", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommentRecord: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesCommentRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCommentRecord: TableInfo = TableInfo("comment_record", _columnsCommentRecord,
            _foreignKeysCommentRecord, _indicesCommentRecord)
        val _existingCommentRecord: TableInfo = read(db, "comment_record")
        if (!_infoCommentRecord.equals(_existingCommentRecord)) {
          return ValidationResult(false,
              "comment_record(com.telrenia.android.localnews.model.CommentRecord).\n" +
              " Expected:\n" + _infoCommentRecord + "\n" + " Found:\n" + _existingCommentRecord)
        }
        val _columnsDetailNewsReqRecord: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsDetailNewsReqRecord.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetailNewsReqRecord.put("detail_news_id", TableInfo.Column("detail_news_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetailNewsReqRecord.put("type", TableInfo.Column("type", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetailNewsReqRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDetailNewsReqRecord: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesDetailNewsReqRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDetailNewsReqRecord: TableInfo = TableInfo("detail_news_req_record",
            _columnsDetailNewsReqRecord, _foreignKeysDetailNewsReqRecord,
            _indicesDetailNewsReqRecord)
        val _existingDetailNewsReqRecord: TableInfo = read(db, "detail_news_req_record")
        if (!_infoDetailNewsReqRecord.equals(_existingDetailNewsReqRecord)) {
          return ValidationResult(false,
              "detail_news_req_record(com.telrenia.android.localnews.model.DetailNewsReqRecord).\n"
              + " Expected:\n" + _infoDetailNewsReqRecord + "\n" + " Found:\n" +
              _existingDetailNewsReqRecord)
        }
        val _columnsCityNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsCityNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // city_name expects no default and NOT NULL, so the CREATE statement must keep it without
        // DEFAULT; adding one there alone would not fail validation, while adding one here alone
        // would.
        _columnsCityNews.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCityNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCityNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCityNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCityNews: TableInfo = TableInfo("city_news", _columnsCityNews,
            _foreignKeysCityNews, _indicesCityNews)
        val _existingCityNews: TableInfo = read(db, "city_news")
        if (!_infoCityNews.equals(_existingCityNews)) {
          return ValidationResult(false,
              "city_news(com.telrenia.android.localnews.model.CityNews).\n" + " Expected:\n" +
              _infoCityNews + "\n" + " Found:\n" + _existingCityNews)
        }
        val _columnsPushNewsRecord: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(16)
        _columnsPushNewsRecord.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("title", TableInfo.Column("title", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("content", TableInfo.Column("content", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("comment_count", TableInfo.Column("comment_count", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("news_type", TableInfo.Column("news_type", "TEXT", true, 0,
            "'image'", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("type", TableInfo.Column("type", "TEXT", true, 0, "'local'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("push_show_time", TableInfo.Column("push_show_time", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("badge_shown", TableInfo.Column("badge_shown", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        // like_count and read_count are expected as TEXT with an empty-string default in this
        // table, matching push_news_record's CREATE statement and differing from their INTEGER
        // columns in news.
        _columnsPushNewsRecord.put("like_count", TableInfo.Column("like_count", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("read_count", TableInfo.Column("read_count", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("election_content", TableInfo.Column("election_content", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushNewsRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushNewsRecord: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesPushNewsRecord: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPushNewsRecord: TableInfo = TableInfo("push_news_record", _columnsPushNewsRecord,
            _foreignKeysPushNewsRecord, _indicesPushNewsRecord)
        val _existingPushNewsRecord: TableInfo = read(db, "push_news_record")
        if (!_infoPushNewsRecord.equals(_existingPushNewsRecord)) {
          return ValidationResult(false,
              "push_news_record(com.telrenia.android.localnews.model.PushNewsRecord).\n" +
              " Expected:\n" + _infoPushNewsRecord + "\n" + " Found:\n" + _existingPushNewsRecord)
        }
        val _columnsElectionNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsElectionNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionNews.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysElectionNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesElectionNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoElectionNews: TableInfo = TableInfo("election_news", _columnsElectionNews,
            _foreignKeysElectionNews, _indicesElectionNews)
        val _existingElectionNews: TableInfo = read(db, "election_news")
        if (!_infoElectionNews.equals(_existingElectionNews)) {
          return ValidationResult(false,
              "election_news(com.telrenia.android.localnews.model.election.ElectionNews).\n" +
              " Expected:\n" + _infoElectionNews + "\n" + " Found:\n" + _existingElectionNews)
        }
        val _columnsNotice: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        // The key column of notice is the caller-supplied id at position 1, with no default
        // because it has no AUTOINCREMENT.
        _columnsNotice.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("comment_id", TableInfo.Column("comment_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("reply_id", TableInfo.Column("reply_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // news_img is expected nullable with default "''", matching TEXT DEFAULT '' without NOT
        // NULL in the notice CREATE statement.
        _columnsNotice.put("news_img", TableInfo.Column("news_img", "TEXT", false, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("news_title", TableInfo.Column("news_title", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("from_user_name", TableInfo.Column("from_user_name", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("from_user_head_url", TableInfo.Column("from_user_head_url", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("from_user_account_type", TableInfo.Column("from_user_account_type",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("obj_type", TableInfo.Column("obj_type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("notice_flag", TableInfo.Column("notice_flag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotice.put("notice_type", TableInfo.Column("notice_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotice: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotice: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotice: TableInfo = TableInfo("notice", _columnsNotice, _foreignKeysNotice,
            _indicesNotice)
        val _existingNotice: TableInfo = read(db, "notice")
        if (!_infoNotice.equals(_existingNotice)) {
          return ValidationResult(false,
              "notice(com.telrenia.android.localnews.model.Notice).\n" + " Expected:\n" +
              _infoNotice + "\n" + " Found:\n" + _existingNotice)
        }
        // The capacity of 36 equals the number of fcm_push columns added below, the same count as
        // in the CREATE statement.
        val _columnsFcmPush: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(36)
        _columnsFcmPush.put("notice_type", TableInfo.Column("notice_type", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("jump_pape", TableInfo.Column("jump_pape", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        // news_id is expected as TEXT with an empty-string default here, so a DAO reading fcm_push
        // gets the id as text rather than a number.
        _columnsFcmPush.put("news_id", TableInfo.Column("news_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("title", TableInfo.Column("title", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("content", TableInfo.Column("content", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("img_url", TableInfo.Column("img_url", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("comment_count", TableInfo.Column("comment_count", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("news_type", TableInfo.Column("news_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("obj_type", TableInfo.Column("obj_type", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("push_group", TableInfo.Column("push_group", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("push_id", TableInfo.Column("push_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("push_conf", TableInfo.Column("push_conf", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("commentator_list", TableInfo.Column("commentator_list", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("hot_comment", TableInfo.Column("hot_comment", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("res_id", TableInfo.Column("res_id", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("day_time", TableInfo.Column("day_time", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("news_list", TableInfo.Column("news_list", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("is_short_video", TableInfo.Column("is_short_video", "TEXT", true, 0,
            "'0'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("from_user_id", TableInfo.Column("from_user_id", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("news_event", TableInfo.Column("news_event", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("recommend_type", TableInfo.Column("recommend_type", "TEXT", true, 0,
            "'0'", TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("state_name", TableInfo.Column("state_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("city_name", TableInfo.Column("city_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("iso", TableInfo.Column("iso", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("media_name", TableInfo.Column("media_name", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("like_count", TableInfo.Column("like_count", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("read_count", TableInfo.Column("read_count", "TEXT", true, 0, "'0'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("user_content", TableInfo.Column("user_content", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("election_content", TableInfo.Column("election_content", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("crime_map_report", TableInfo.Column("crime_map_report", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("data_id", TableInfo.Column("data_id", "TEXT", true, 0, "''",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("screen_status", TableInfo.Column("screen_status", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmPush.put("show_expire", TableInfo.Column("show_expire", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFcmPush: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFcmPush: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFcmPush: TableInfo = TableInfo("fcm_push", _columnsFcmPush, _foreignKeysFcmPush,
            _indicesFcmPush)
        val _existingFcmPush: TableInfo = read(db, "fcm_push")
        if (!_infoFcmPush.equals(_existingFcmPush)) {
          return ValidationResult(false,
              "fcm_push(com.telrenia.android.localnews.model.FcmPush).\n" + " Expected:\n" +
              _infoFcmPush + "\n" + " Found:\n" + _existingFcmPush)
        }
        val _columnsLocalPush: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsLocalPush.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPush.put("push_type", TableInfo.Column("push_type", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPush.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalPush.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalPush: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocalPush: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLocalPush: TableInfo = TableInfo("local_push", _columnsLocalPush,
            _foreignKeysLocalPush, _indicesLocalPush)
        val _existingLocalPush: TableInfo = read(db, "local_push")
        if (!_infoLocalPush.equals(_existingLocalPush)) {
          return ValidationResult(false,
              "local_push(com.telrenia.android.localnews.model.LocalPush).\n" + " Expected:\n" +
              _infoLocalPush + "\n" + " Found:\n" + _existingLocalPush)
        }
        val _columnsReadingReports: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsReadingReports.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReadingReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReadingReports: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesReadingReports: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReadingReports: TableInfo = TableInfo("reading_reports", _columnsReadingReports,
            _foreignKeysReadingReports, _indicesReadingReports)
        val _existingReadingReports: TableInfo = read(db, "reading_reports")
        if (!_infoReadingReports.equals(_existingReadingReports)) {
          return ValidationResult(false,
              "reading_reports(com.telrenia.android.localnews.model.ReadingReports).\n" +
              " Expected:\n" + _infoReadingReports + "\n" + " Found:\n" + _existingReadingReports)
        }
        val _columnsPushConfig: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(21)
        // push_type is the TEXT column and carries no default, so validation expects the live
        // column to be declared without one.
        _columnsPushConfig.put("push_type", TableInfo.Column("push_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("pull_freq", TableInfo.Column("pull_freq", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("pre_load_ad", TableInfo.Column("pre_load_ad", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("is_hang", TableInfo.Column("is_hang", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("screen_status", TableInfo.Column("screen_status", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("light_screen", TableInfo.Column("light_screen", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("need_sound", TableInfo.Column("need_sound", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("need_vibrate", TableInfo.Column("need_vibrate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("mask_return_key", TableInfo.Column("mask_return_key", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("close_pop_window", TableInfo.Column("close_pop_window", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("use_ac", TableInfo.Column("use_ac", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("first_day_effect", TableInfo.Column("first_day_effect", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("show_detail", TableInfo.Column("show_detail", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("show_expire", TableInfo.Column("show_expire", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("langscape_display", TableInfo.Column("langscape_display", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("reception_display", TableInfo.Column("reception_display", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfig.put("max_flag", TableInfo.Column("max_flag", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        // id is the primary key at position 1 with expected default "0", matching the DEFAULT 0 on
        // push_config's id.
        _columnsPushConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushConfig: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPushConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPushConfig: TableInfo = TableInfo("push_config", _columnsPushConfig,
            _foreignKeysPushConfig, _indicesPushConfig)
        val _existingPushConfig: TableInfo = read(db, "push_config")
        if (!_infoPushConfig.equals(_existingPushConfig)) {
          return ValidationResult(false,
              "push_config(com.telrenia.android.localnews.model.PushConfig).\n" + " Expected:\n" +
              _infoPushConfig + "\n" + " Found:\n" + _existingPushConfig)
        }
        val _columnsElectionSchedule: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(12)
        _columnsElectionSchedule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("specialId", TableInfo.Column("specialId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("desc", TableInfo.Column("desc", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("has_news", TableInfo.Column("has_news", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("is_subscription", TableInfo.Column("is_subscription", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("subscription_type", TableInfo.Column("subscription_type",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("system_calendar_id", TableInfo.Column("system_calendar_id",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsElectionSchedule.put("insert_time", TableInfo.Column("insert_time", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysElectionSchedule: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesElectionSchedule: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoElectionSchedule: TableInfo = TableInfo("election_schedule",
            _columnsElectionSchedule, _foreignKeysElectionSchedule, _indicesElectionSchedule)
        val _existingElectionSchedule: TableInfo = read(db, "election_schedule")
        if (!_infoElectionSchedule.equals(_existingElectionSchedule)) {
          return ValidationResult(false,
              "election_schedule(com.telrenia.android.localnews.model.election.ElectionSchedule).\n"
              + " Expected:\n" + _infoElectionSchedule + "\n" + " Found:\n" +
              _existingElectionSchedule)
        }
        // The map and variable names use PridaNex while the table read and compared is
        // relate_news; a mismatch message names relate_news with the PridaNex model class.
        val _columnsPridaNex: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsPridaNex.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPridaNex.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPridaNex: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPridaNex: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPridaNex: TableInfo = TableInfo("relate_news", _columnsPridaNex,
            _foreignKeysPridaNex, _indicesPridaNex)
        val _existingPridaNex: TableInfo = read(db, "relate_news")
        if (!_infoPridaNex.equals(_existingPridaNex)) {
          return ValidationResult(false,
              "relate_news(com.telrenia.android.localnews.model.PridaNex).\n" + " Expected:\n" +
              _infoPridaNex + "\n" + " Found:\n" + _existingPridaNex)
        }
        val _columnsVideoNews: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsVideoNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesVideoNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoVideoNews: TableInfo = TableInfo("video_news", _columnsVideoNews,
            _foreignKeysVideoNews, _indicesVideoNews)
        val _existingVideoNews: TableInfo = read(db, "video_news")
        if (!_infoVideoNews.equals(_existingVideoNews)) {
          return ValidationResult(false,
              "video_news(com.telrenia.android.localnews.model.VideoNews).\n" + " Expected:\n" +
              _infoVideoNews + "\n" + " Found:\n" + _existingVideoNews)
        }
        val _columnsMediaNewsV2: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsMediaNewsV2.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaNewsV2.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // type has no default and must be NOT NULL in the live table, unlike the text type column
        // of detail_news_req_record.
        _columnsMediaNewsV2.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaNewsV2.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaNewsV2: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesMediaNewsV2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMediaNewsV2: TableInfo = TableInfo("media_news_v2", _columnsMediaNewsV2,
            _foreignKeysMediaNewsV2, _indicesMediaNewsV2)
        val _existingMediaNewsV2: TableInfo = read(db, "media_news_v2")
        if (!_infoMediaNewsV2.equals(_existingMediaNewsV2)) {
          return ValidationResult(false,
              "media_news_v2(com.telrenia.android.localnews.model.MediaNewsV2).\n" + " Expected:\n" +
              _infoMediaNewsV2 + "\n" + " Found:\n" + _existingMediaNewsV2)
        }
        val _columnsFavorNews: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsFavorNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorNews.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavorNews: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavorNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavorNews: TableInfo = TableInfo("favor_news", _columnsFavorNews,
            _foreignKeysFavorNews, _indicesFavorNews)
        val _existingFavorNews: TableInfo = read(db, "favor_news")
        if (!_infoFavorNews.equals(_existingFavorNews)) {
          return ValidationResult(false,
              "favor_news(com.telrenia.android.localnews.model.FavorNews).\n" + " Expected:\n" +
              _infoFavorNews + "\n" + " Found:\n" + _existingFavorNews)
        }
        val _columnsSearchVideoNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsSearchVideoNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchVideoNews.put("search_key", TableInfo.Column("search_key", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchVideoNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchVideoNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchVideoNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchVideoNews: TableInfo = TableInfo("search_video_news",
            _columnsSearchVideoNews, _foreignKeysSearchVideoNews, _indicesSearchVideoNews)
        val _existingSearchVideoNews: TableInfo = read(db, "search_video_news")
        if (!_infoSearchVideoNews.equals(_existingSearchVideoNews)) {
          return ValidationResult(false,
              "search_video_news(com.telrenia.android.localnews.model.SearchVideoNews).\n" +
              " Expected:\n" + _infoSearchVideoNews + "\n" + " Found:\n" + _existingSearchVideoNews)
        }
        val _columnsResidentPush: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsResidentPush.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResidentPush.put("push_shown", TableInfo.Column("push_shown", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsResidentPush.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysResidentPush: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesResidentPush: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoResidentPush: TableInfo = TableInfo("resident_push", _columnsResidentPush,
            _foreignKeysResidentPush, _indicesResidentPush)
        val _existingResidentPush: TableInfo = read(db, "resident_push")
        if (!_infoResidentPush.equals(_existingResidentPush)) {
          return ValidationResult(false,
              "resident_push(com.telrenia.android.localnews.model.ResidentPush).\n" + " Expected:\n" +
              _infoResidentPush + "\n" + " Found:\n" + _existingResidentPush)
        }
        val _columnsLocalizationTagNews: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsLocalizationTagNews.put("news_id", TableInfo.Column("news_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // tag_id is expected as required TEXT without a default, matching the
        // localization_tag_news CREATE statement.
        _columnsLocalizationTagNews.put("tag_id", TableInfo.Column("tag_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalizationTagNews.put("recommend", TableInfo.Column("recommend", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocalizationTagNews.put("id", TableInfo.Column("id", "INTEGER", true, 1, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocalizationTagNews: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocalizationTagNews: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLocalizationTagNews: TableInfo = TableInfo("localization_tag_news",
            _columnsLocalizationTagNews, _foreignKeysLocalizationTagNews,
            _indicesLocalizationTagNews)
        val _existingLocalizationTagNews: TableInfo = read(db, "localization_tag_news")
        if (!_infoLocalizationTagNews.equals(_existingLocalizationTagNews)) {
          return ValidationResult(false,
              "localization_tag_news(com.telrenia.android.localnews.model.LocalizationTagNews).\n" +
              " Expected:\n" + _infoLocalizationTagNews + "\n" + " Found:\n" +
              _existingLocalizationTagNews)
        }
        // Reached only after all 31 comparisons pass; the null message means nothing needs
        // reporting and the open continues.
        return ValidationResult(true, null)
      }
    }, "a27ed6068ef9607f4ebda097c4383afa", "c3888c1b80e2ce1bc1df3b6647541857")
    // The configuration carries the context and file name from Room's config and the
    // RoomOpenHelper callback; the callback is how every create, upgrade and open event reaches
    // the delegate above. A null name from config gives an in-memory database under the platform's
    // open-helper rules.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The factory comes from the builder's configuration, so the kind of helper and SQLite engine
    // is decided there; this method only returns what the factory creates.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Builds the tracker Room uses to tell observers which tables changed after a write. Both maps
   * are empty because the schema has no FTS shadow tables and no views. The names passed here
   * decide which tables can be observed, so a table left out of this list never notifies observers
   * even though queries on it still work.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // These are the same 31 names, in the same order, as in createAllTables; room_master_table is
    // left out because nothing observes it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "news", "local_news", "preference_news", "follow_news", "news_media", "media_news", "search_news", "newest_news", "foryou_news", "headlines_news", "topic_news", "offline_news", "top_news", "comment_record", "detail_news_req_record", "city_news", "push_news_record", "election_news", "notice", "fcm_push", "local_push", "reading_reports", "push_config", "election_schedule", "relate_news", "video_news", "media_news_v2", "favor_news", "search_video_news", "resident_push", "localization_tag_news")
  }

  /**
   * Deletes every row of every table while keeping the schema and room_master_table, so the
   * database stays valid and opens without migration afterwards. DELETE leaves SQLite's
   * autoincrement counters in place, so ids keep growing after a clear: a table whose last id was
   * 57 gives the next row 58, not 1.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and the VACUUM that follow can take a long time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All deletes run in one transaction through Room's own begin and end calls, so observers
      // see a single change and either every table is emptied or, if a statement throws, none is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `news`")
      _db.execSQL("DELETE FROM `local_news`")
      _db.execSQL("DELETE FROM `preference_news`")
      _db.execSQL("DELETE FROM `follow_news`")
      _db.execSQL("DELETE FROM `news_media`")
      _db.execSQL("DELETE FROM `media_news`")
      _db.execSQL("DELETE FROM `search_news`")
      _db.execSQL("DELETE FROM `newest_news`")
      _db.execSQL("DELETE FROM `foryou_news`")
      _db.execSQL("DELETE FROM `headlines_news`")
      _db.execSQL("DELETE FROM `topic_news`")
      _db.execSQL("DELETE FROM `offline_news`")
      _db.execSQL("DELETE FROM `top_news`")
      _db.execSQL("DELETE FROM `comment_record`")
      _db.execSQL("DELETE FROM `detail_news_req_record`")
      _db.execSQL("DELETE FROM `city_news`")
      _db.execSQL("DELETE FROM `push_news_record`")
      _db.execSQL("DELETE FROM `election_news`")
      _db.execSQL("DELETE FROM `notice`")
      _db.execSQL("DELETE FROM `fcm_push`")
      _db.execSQL("DELETE FROM `local_push`")
      _db.execSQL("DELETE FROM `reading_reports`")
      _db.execSQL("DELETE FROM `push_config`")
      _db.execSQL("DELETE FROM `election_schedule`")
      _db.execSQL("DELETE FROM `relate_news`")
      _db.execSQL("DELETE FROM `video_news`")
      _db.execSQL("DELETE FROM `media_news_v2`")
      _db.execSQL("DELETE FROM `favor_news`")
      _db.execSQL("DELETE FROM `search_video_news`")
      _db.execSQL("DELETE FROM `resident_push`")
      _db.execSQL("DELETE FROM `localization_tag_news`")
      // Marked successful only after the last delete; an exception in any delete skips this line,
      // so endTransaction rolls everything back and the exception still leaves the method.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction in finally so the connection is never left inside it, commit or
      // rollback alike.
      super.endTransaction()
      // A full WAL checkpoint copies pending write-ahead log pages into the main file before the
      // VACUUM below; the cursor is closed at once because its result is not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open. If the caller was already inside a transaction, endTransaction above only
      // closed the nested level, inTransaction stays true and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Tells Room which type converter classes each DAO needs; every DAO here maps to an empty list,
   * so none needs one. The map is built fresh on every call.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(ElectionScheduleDao::class.java, emptyList())
    _typeConvertersMap.put(PushConfigDao::class.java, emptyList())
    _typeConvertersMap.put(ResidentPushDao::class.java, emptyList())
    _typeConvertersMap.put(ReadingReportsDao::class.java, emptyList())
    _typeConvertersMap.put(LocalPushDao::class.java, emptyList())
    _typeConvertersMap.put(FcmPushDao::class.java, emptyList())
    _typeConvertersMap.put(NewsDao::class.java, emptyList())
    _typeConvertersMap.put(NewsMediaDao::class.java, emptyList())
    _typeConvertersMap.put(LocalNewsDao::class.java, emptyList())
    _typeConvertersMap.put(FollowNewsDao::class.java, emptyList())
    _typeConvertersMap.put(PreferenceNewsDao::class.java, emptyList())
    _typeConvertersMap.put(CityNewsDao::class.java, emptyList())
    _typeConvertersMap.put(MediaNewsDao::class.java, emptyList())
    _typeConvertersMap.put(SearchNewsDao::class.java, emptyList())
    _typeConvertersMap.put(PlaceholderDao::class.java, emptyList())
    _typeConvertersMap.put(ForyouNewsDao::class.java, emptyList())
    _typeConvertersMap.put(HeadlinesNewsDao::class.java, emptyList())
    _typeConvertersMap.put(TopicNewsDao::class.java, emptyList())
    _typeConvertersMap.put(OfflineNewsDao::class.java, emptyList())
    _typeConvertersMap.put(DetailNewsReqDao::class.java, emptyList())
    _typeConvertersMap.put(TopNewsDao::class.java, emptyList())
    _typeConvertersMap.put(CommentDao::class.java, emptyList())
    _typeConvertersMap.put(PushRecordDao::class.java, emptyList())
    _typeConvertersMap.put(ElectionNewsDao::class.java, emptyList())
    _typeConvertersMap.put(NoticeDao::class.java, emptyList())
    _typeConvertersMap.put(PridaNexDao::class.java, emptyList())
    _typeConvertersMap.put(VideoNewsDao::class.java, emptyList())
    _typeConvertersMap.put(FavorNewsDao::class.java, emptyList())
    _typeConvertersMap.put(SearchVideoDao::class.java, emptyList())
    _typeConvertersMap.put(LocalizationTagNewsDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * No automatic migration needs a spec object, so Room receives an empty set and creates no spec
   * instances.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the migration objects Room adds to its migration set when it initializes the database;
   * Room picks among migrations by their start and end versions when it needs a path to version
   * 34. A new schema step needs a new object added here and a matching version bump in the
   * delegate.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(NewsMediaMigration1To2())
    _autoMigrations.add(NewsMediaAreaMigration())
    _autoMigrations.add(Migration4To5())
    _autoMigrations.add(Migration5To6())
    _autoMigrations.add(Migration7To8())
    _autoMigrations.add(Migration8To9())
    _autoMigrations.add(NewsMigration9To10())
    _autoMigrations.add(Migration11To12())
    _autoMigrations.add(Migration13To14())
    _autoMigrations.add(NewsMigration14To15())
    _autoMigrations.add(Migration15To16())
    _autoMigrations.add(Migration16To17())
    _autoMigrations.add(Migration17To18())
    _autoMigrations.add(Migration18To19())
    _autoMigrations.add(NewsMigration19To20())
    _autoMigrations.add(NewsMigration20To21())
    _autoMigrations.add(AddGroupColumnMigration())
    _autoMigrations.add(Migration22To23())
    _autoMigrations.add(ForYouNewsMigration())
    _autoMigrations.add(Migration24To25())
    _autoMigrations.add(NewsMigration25To26())
    _autoMigrations.add(NewsMigration26To27())
    _autoMigrations.add(NewsMigration27To28())
    _autoMigrations.add(Migration28To29())
    _autoMigrations.add(LocalizationTagMigration())
    _autoMigrations.add(Migration30To31())
    _autoMigrations.add(Migration31To32())
    _autoMigrations.add(NewsMigration32To33())
    _autoMigrations.add(FcmPushCrimeMapMigration())
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy holder, so the first call builds the DAO and every later call
   * returns the same instance, as described at the holder fields.
   */
  public override fun offlineNewsDao(): OfflineNewsDao = _offlineNewsDao.value

  public override fun mediaNewsDao(): MediaNewsDao = _mediaNewsDao.value

  public override fun searchNewsDao(): SearchNewsDao = _searchNewsDao.value

  public override fun foryouNewsDao(): ForyouNewsDao = _foryouNewsDao.value

  public override fun headlinesNewsDao(): HeadlinesNewsDao = _headlinesNewsDao.value

  public override fun topicNewsDao(): TopicNewsDao = _topicNewsDao.value

  public override fun detailNewsReqDao(): DetailNewsReqDao = _detailNewsReqDao.value

  public override fun topNewsDao(): TopNewsDao = _topNewsDao.value

  public override fun commentDao(): CommentDao = _commentDao.value

  /**
   * Returns the PushNewsRecordDao instance typed as PushRecordDao.
   */
  public override fun pushRecordDao(): PushRecordDao = _pushRecordDao.value

  public override fun electionNewsDao(): ElectionNewsDao = _electionNewsDao.value

  public override fun noticeDao(): NoticeDao = _noticeDao.value

  public override fun pridaNexDao(): PridaNexDao = _pridaNexDao.value

  public override fun videoNewsDao(): VideoNewsDao = _videoNewsDao.value

  public override fun favorNewsDao(): FavorNewsDao = _favorNewsDao.value

  public override fun searchVideoDao(): SearchVideoDao = _searchVideoDao.value

  public override fun localizationTagNewsDao(): LocalizationTagNewsDao =
      _localizationTagNewsDao.value

  public override fun electionScheduleDao(): ElectionScheduleDao = _electionScheduleDao.value

  public override fun pushConfigDao(): PushConfigDao = _pushConfigDao.value

  public override fun residentPushDao(): ResidentPushDao = _residentPushDao.value

  /**
   * Returns the ReadingReportsDao instance under the ReadingReportDao interface type.
   */
  public override fun readingReportsDao(): ReadingReportDao = _readingReportsDao.value

  public override fun localPushDao(): LocalPushDao = _localPushDao.value

  public override fun fcmPushDao(): FcmPushDao = _fcmPushDao.value

  /**
   * Returns the NewsDatabase instance built for newsDao, typed as NewsDao.
   */
  public override fun newsDao(): NewsDao = _newsDao.value

  public override fun newsMediaDao(): NewsMediaDao = _newsMediaDao.value

  public override fun localNewsDao(): LocalNewsDao = _localNewsDao.value

  public override fun followNewsDao(): FollowNewsDao = _followNewsDao.value

  public override fun preferenceNewsDao(): PreferenceNewsDao = _preferenceNewsDao.value

  public override fun cityNewsDao(): CityNewsDao = _cityNewsDao.value

  companion object {
    public const val DEFAULT_INDEX: Int = 0
  }
}
