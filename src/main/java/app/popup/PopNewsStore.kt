package app.popup

import com.telrenia.android.localnews.db.NewsDao
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

// The names PopNewsManager reads the stored popup news by.

val NewsRepository.database: NewsDb get() = db

/** The news table, where the popup recommendations are stored. */
fun NewsDb.remote(): NewsDao = newsDao()

/** Marks the popup-recommended news shown. */
suspend fun NewsRepository.recordView(newsId: Long) = db.newsDao().updatePopRecommendShown(newsId)

/** The stored news of that id, whatever list stored it. */
suspend fun NewsRepository.loadNewsDetail(newsId: Long): News? = getNewsById(newsId)
