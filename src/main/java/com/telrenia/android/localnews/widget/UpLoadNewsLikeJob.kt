/*
 * Sends a like or unlike request for a news item and, when the response code is OK, posts an
 * UpLoadNewsLikeSuccess event carrying the news id.
 */
package com.telrenia.android.localnews.widget

import app.network.api.UserServiceProvider
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.model.News
import java.util.UUID

internal suspend fun upLoadNewsLike(news: News) {
    val map = hashMapOf<String, String>().apply {
        put("obj_type", news.objType.toString())
        put("news_id", news.newsId.toString())
        // Cancel is "0" when the item is currently liked and "1" otherwise.
        put("cancel", if (news.liked()) "0" else "1")
        // Each call generates a fresh random client id.
        put("client_id", UUID.randomUUID().toString())
    }
    val result = UserServiceProvider.request { likeNews(map) }
    // Null response data or a non-OK code posts nothing.
    if (result.data?.isCodeOk() == true) {
        val event = UpLoadNewsLikeSuccess(news.newsId)
        AppViewModelHolder.getEventViewModel()?.post(false, UpLoadNewsLikeSuccess::class.java.name, event)
    }
}
