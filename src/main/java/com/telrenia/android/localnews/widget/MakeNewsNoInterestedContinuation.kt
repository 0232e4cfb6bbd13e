/*
 * Hides a news item the user is not interested in: it deletes the item locally, posts a
 * NoInterestedEvent with its id when the event view model exists, and then sends a dislike request
 * on a new IO coroutine that the caller does not wait for.
 */
package com.telrenia.android.localnews.widget

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.bus.AppViewModelHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dbnews.coroutines.NewsRepository
import app.util.AppDispatchers.errorHandler as exceptionHandler

suspend fun makeNewsNoInterested(news: News) {
    NewsRepository.instance.markNoInterested(news)
    AppViewModelHolder.eventViewModel?.post(
        false,
        NoInterestedEvent::class.java.name,
        NoInterestedEvent(news.newsId)
    )

    // This scope is not tied to any lifecycle, so the request still runs if the screen goes away.
    // Its errors go to the shared handler and never reach the caller.
    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
        UserServiceProvider.request {
            val body = HashMap<String, String>()
            // Maps the item type to the server code: Post gives "1", Discuss gives "2", and any
            // other type gives "0". For example, a Discuss item with id 42 sends obj_type "2" and
            // news_id "42".
            body["obj_type"] = when (news.objType) {
                ObjTypeEnum.Post.type -> "1"
                ObjTypeEnum.Discuss.type -> "2"
                else -> "0"
            }
            body["news_id"] = news.newsId.toString()
            dislikeNews(body)
        }
    }
}

/** The news is of no interest: its stored rows go, so no cached list shows it again. */
suspend fun NewsRepository.markNoInterested(news: News) = db.newsDao().deleteNews(news.newsId)
