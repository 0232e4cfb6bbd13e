package com.telrenia.android.localnews.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.AdInfoDao
import dao.AlertDao
import dao.AudioDao
import dao.CacheDao
import app.news.db.CommentDao
import dao.DraftDao
import dao.FavoriteDao
import dao.FeedDao
import dao.HistoryDao
import dao.ImageDao
import dao.LikeDao
import dao.LocationDao
import dao.MediaDao
import com.telrenia.android.localnews.db.NewsDao
import app.news.db.NewsMigrations
import com.telrenia.android.localnews.db.OfflineNewsDao
import dao.PushDao
import dao.ResultDao
import dao.SearchDao
import app.news.db.SearchNewsDao
import dao.SourceDao
import dao.StatDao
import dao.SyncDao
import dao.TagDao
import dao.TopicDao
import dao.UserDao
import dao.VideoDao
import dao.WeatherDao
import kotlinx.coroutines.sync.Mutex

abstract class NewsDb : RoomDatabase() {
    companion object {
        /**
         * Volatile so a thread that skips the lock still sees the fully built instance.
         */
        @Volatile
        private var instance: NewsDb? = null

        /**
         * Callers take this lock themselves; building or using the database does not acquire it.
         */
        val mutex: Mutex = Mutex()

        fun getInstance(context: Context): NewsDb {
            // Checked again inside the lock so two threads racing here build only one database.
            return instance ?: synchronized(this) {
                // Room chains migrations by their version numbers, so listing order does not
                // matter. Upgrading from a version where no listed migration starts, such as 4 or
                // 8, finds no path, and the destructive fallback drops and recreates all tables,
                // losing stored data.
                instance ?: Room.databaseBuilder(context, NewsDb::class.java, "news.db")
                    .addMigrations(
                        NewsMigrations.MIGRATION_11_12,
                        NewsMigrations.MIGRATION_12_13,
                        NewsMigrations.MIGRATION_6_7,
                        NewsMigrations.MIGRATION_2_3,
                        NewsMigrations.MIGRATION_10_11
                    )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }

    abstract fun getAdDao(): AdInfoDao

    abstract fun getAlertDao(): AlertDao

    abstract fun getAudioDao(): AudioDao

    abstract fun getCacheDao(): CacheDao

    abstract fun getCommentDao(): CommentDao

    abstract fun getDraftDao(): DraftDao

    abstract fun getFavoriteDao(): FavoriteDao

    abstract fun getFeedDao(): FeedDao

    abstract fun getHistoryDao(): HistoryDao

    abstract fun getImageDao(): ImageDao

    abstract fun getLikeDao(): LikeDao

    abstract fun getLocationDao(): LocationDao

    abstract fun getMediaDao(): MediaDao

    abstract fun getNewsDao(): NewsDao

    abstract fun getNoticeDao(): NoticeDao

    abstract fun getOfflineDao(): OfflineNewsDao

    abstract fun getPushDao(): PushDao

    abstract fun getReadDao(): ReadDao

    abstract fun getResultDao(): ResultDao

    abstract fun getSearchDao(): SearchDao

    abstract fun getSearchNewsDao(): SearchNewsDao

    abstract fun getSourceDao(): SourceDao

    abstract fun getStatDao(): StatDao

    abstract fun getSyncDao(): SyncDao

    abstract fun getTagDao(): TagDao

    abstract fun getTopicDao(): TopicDao

    abstract fun getUserDao(): UserDao

    abstract fun getVideoDao(): VideoDao

    abstract fun getWeatherDao(): WeatherDao
}
