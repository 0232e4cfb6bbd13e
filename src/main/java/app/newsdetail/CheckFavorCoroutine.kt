/*
 * Asks the user service whether a news item is collected, sending 0 for a null id, and posts the
 * result to favorStatus.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.req.CommonNewsIdReq

suspend fun NewsDetailViewModel.checkFavor(newsId: Long?, type: Int) {
    val flow = UserServiceProvider.requestFlow {
        checkCollection(CommonNewsIdReq(newsId ?: 0L, type))
    }
    UserServiceProvider.collect(flow) {
        favorStatus.postValue(it.isFavor)
    }
}
