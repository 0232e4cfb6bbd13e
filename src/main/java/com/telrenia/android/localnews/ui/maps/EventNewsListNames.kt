package com.telrenia.android.localnews.ui.maps

import app.util.BlockUserHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

// Names the crime-map event list (EventNewsListFragment) uses for existing members.

/** The app's news database. */
fun NewsDb.Companion.getInstance(): NewsDb = getInstance(NewsApplication.appContext())

/** A news item from a blocked user, media or the news itself blocked. */
fun BlockUserHelper.isBlocked(news: News): Boolean = isNewsBlocked(news)

var NewsModel.CommonNewsItem.detailMode: Boolean
    get() = isDetailMode
    set(value) { isDetailMode = value }
