/*
 * Adds or removes a news item from the user's favorites through the user service, choosing the
 * request by the current isFavor flag. Each branch builds a request flow, collects its
 * FavorNewsResp, updates the favor count in UserCenter and posts a FavorNewsEvent on the shared
 * event view model.
 */
package app.city

import app.bus.AppViewModelHolder
import app.bus.EventViewModel as EventBusCore
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.FavorNewsResp

/**
 * Toggles the favor state of [news] on the server. When it is already a favorite the local
 * favor record is removed as well. Listeners are informed with a [FavorNewsEvent].
 */
suspend fun VideoPagerAdapter.favorNews(isFavor: Boolean, news: News) {
    // A true isFavor means the item is already a favorite, so this branch uncollects it and also
    // deletes the local favor row matched by newsId and mediaId.
    if (isFavor) {
        val flow = UserServiceProvider.requestFlow {
            uncollectNews(CommonNewsIdReq(news.newsId, news.objType))
        }
        UserServiceProvider.collect(flow) { resp: FavorNewsResp ->
            database.newsDao().removeFavor(news.newsId, news.mediaId)
            UserCenter.updateFavorCount(resp.favorCount)
            news.toString()
            val event = FavorNewsEvent(2)
            // The nullable cast gives null when no event view model is set, and then the safe call
            // posts nothing.
            val bus = AppViewModelHolder.eventViewModel as EventBusCore?
            bus?.postEvent(false, FavorNewsEvent::class.java.name, event)
        }
    } else {
        val flow = UserServiceProvider.requestFlow {
            collectNews(CommonNewsIdReq(news.newsId, news.objType))
        }
        UserServiceProvider.collect(flow) { resp: FavorNewsResp ->
            UserCenter.updateFavorCount(resp.favorCount)
            news.toString()
            val event = FavorNewsEvent(2)
            val bus = AppViewModelHolder.eventViewModel as EventBusCore?
            bus?.postEvent(false, FavorNewsEvent::class.java.name, event)
        }
    }
}
