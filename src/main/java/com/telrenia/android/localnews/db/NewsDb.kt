/*
 * Defines the app's Room database as one shared instance per process that hands out a DAO per
 * table group. Callers obtain it through getInstance, which builds it once with the registered
 * migrations and returns the same object afterward; Room generates the bodies of the abstract DAO
 * accessors. The companion also holds one coroutine Mutex that callers can share to run work one
 * at a time.
 */
package com.telrenia.android.localnews.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.news.db.CityNewsDao
import app.news.db.CommentDao
import app.news.db.DetailNewsReqDao
import app.news.db.ElectionNewsDao
import app.news.db.ElectionScheduleDao
import app.news.db.FavorNewsDao
import app.news.db.FcmPushDao
import app.news.db.FollowNewsDao
import app.news.db.ForyouNewsDao
import app.news.db.HeadlinesNewsDao
import app.news.db.LocalNewsDao
import app.news.db.LocalPushDao
import app.news.db.LocalizationTagNewsDao
import app.news.db.MediaNewsDao
import app.news.db.NewsMediaDao
import app.news.db.NoticeDao
import app.news.db.PreferenceNewsDao
import app.news.db.PridaNexDao
import app.news.db.PushConfigDao
import app.news.db.PushRecordDao
import app.news.db.ReadingReportDao
import app.news.db.ResidentPushDao
import app.news.db.SearchNewsDao
import app.news.db.SearchVideoDao
import app.news.db.TopNewsDao
import app.news.db.TopicNewsDao
import app.news.db.VideoNewsDao
import app.news.db.Migration11To12
import app.news.db.NewsMigrations
import kotlinx.coroutines.sync.Mutex

abstract class NewsDb : RoomDatabase() {
    companion object {
        /**
         * Volatile so a thread that skips the lock still sees the instance another thread
         * published.
         */
        @Volatile
        private var instance: NewsDb? = null

        /**
         * Process-wide and separate from getInstance, which locks on the companion instead, so
         * holding this Mutex never blocks database creation.
         */
        val ioExecutor: Mutex = Mutex()

        /**
         * Room applies the registered migrations along the version path; any upgrade with no path
         * is handled by fallbackToDestructiveMigration, which drops and recreates the tables and
         * loses stored rows.
         */
        fun getInstance(context: Context): NewsDb {
            // Fast path: no lock is taken once the instance exists.
            return instance ?: synchronized(this) {
                // The second check inside the lock stops a thread that waited from building
                // another database over news.db.
                instance ?: Room.databaseBuilder(context, NewsDb::class.java, "news.db")
                    .addMigrations(
                        Migration11To12(),
                        NewsMigrations.migration12to13,
                        NewsMigrations.migration6to7,
                        NewsMigrations.migration2to3,
                        NewsMigrations.migration10to11
                    )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }

    abstract fun offlineNewsDao(): OfflineNewsDao

    abstract fun mediaNewsDao(): MediaNewsDao

    abstract fun searchNewsDao(): SearchNewsDao

    abstract fun foryouNewsDao(): ForyouNewsDao

    abstract fun headlinesNewsDao(): HeadlinesNewsDao

    abstract fun topicNewsDao(): TopicNewsDao

    abstract fun detailNewsReqDao(): DetailNewsReqDao

    abstract fun topNewsDao(): TopNewsDao

    abstract fun commentDao(): CommentDao

    abstract fun pushRecordDao(): PushRecordDao

    abstract fun electionNewsDao(): ElectionNewsDao

    abstract fun noticeDao(): NoticeDao

    abstract fun pridaNexDao(): PridaNexDao

    abstract fun videoNewsDao(): VideoNewsDao

    abstract fun favorNewsDao(): FavorNewsDao

    abstract fun searchVideoDao(): SearchVideoDao

    abstract fun localizationTagNewsDao(): LocalizationTagNewsDao

    abstract fun electionScheduleDao(): ElectionScheduleDao

    abstract fun pushConfigDao(): PushConfigDao

    abstract fun residentPushDao(): ResidentPushDao

    abstract fun readingReportsDao(): ReadingReportDao

    abstract fun localPushDao(): LocalPushDao

    abstract fun fcmPushDao(): FcmPushDao

    abstract fun newsDao(): NewsDao

    abstract fun newsMediaDao(): NewsMediaDao

    abstract fun localNewsDao(): LocalNewsDao

    abstract fun followNewsDao(): FollowNewsDao

    abstract fun preferenceNewsDao(): PreferenceNewsDao

    abstract fun cityNewsDao(): CityNewsDao
}
