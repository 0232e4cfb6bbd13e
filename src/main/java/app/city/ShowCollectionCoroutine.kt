/*
 * Fetches whether the news item is a favorite, stores the answer on the news object and then
 * redraws the action bar.
 */
package app.city

import app.network.api.UserServiceProvider
import app.ui.binding.NewsActionBarBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the favor state of [news] and refreshes [binding] with it on the main thread.
 */
suspend fun VideoPagerAdapter.showCollection(
    news: News,
    binding: NewsActionBarBinding
) {
    val flow = UserServiceProvider.requestFlow {
        checkCollection(
            CommonNewsIdReq(news.newsId, news.objType)
        )
    }

    UserServiceProvider.collect(flow) { resp: FavorNewsStatusResp ->
        news.isCollection = resp.isFavor
        // isCollection is set before switching to Dispatchers.Main, so updateCollectionView reads
        // the new value while updating views.
        withContext(Dispatchers.Main) {
            updateCollectionView(news, binding)
        }
    }
}
